// Stand-ins for two shrunk Kotlin runtime internals: a holder of one value and an array iterator.
package kotlin.jvm.internal

class r_2(@JvmField var a: Any?)

object u_2 {
	fun e(array: Array<Any?>): Iterator<Any?> = array.iterator()
}
