/*
 * Prints the message, a colon, then the item to standard output.
 */
package support

object DebugLog {
	fun log(item: Any?, message: String) = println("$message: $item")
}
