package functions

fun interface NoArgFunction<out R> {
	fun invoke(): R
}
