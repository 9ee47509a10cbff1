/*
 * Keeps trace lines in call order, as the state alone or "state: message".
 */
package logging

class StateTracer {
	val states = ArrayList<String>()

	fun trace(state: String, message: String?) {
		states.add(if (message == null) state else "$state: $message")
	}
}
