/*
 * Holds an optional HostTask and an enabled flag that only deactivate clears.
 */
package app.dispatch

class TaskHost(val task: HostTask?) {
	var enabled = true

	fun deactivate() {
		enabled = false
	}
}
