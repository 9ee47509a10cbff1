/*
 * Callback with one nullable string result; fun interface lets a lambda implement it.
 */
package channels

fun interface ResultCallback {
	fun success(result: String?)
}
