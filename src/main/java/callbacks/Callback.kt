package callbacks

fun interface Callback<out R> {
	fun invoke(): R
}
