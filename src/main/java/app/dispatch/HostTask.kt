/*
 * Wraps a Runnable that start runs; activate sets a flag that nothing clears.
 */
package app.dispatch

class HostTask(private val action: Runnable) {
	var active = false
		private set

	fun start() = action.run()

	fun activate() {
		active = true
	}
}
