/*
 * Holds a result or an error; failed is true exactly when an error is present.
 */
package tasks

class PendingTask(private val result: Any?, val error: Throwable? = null) {
	fun failed(): Boolean = error != null

	fun result(): Any? = result
}
