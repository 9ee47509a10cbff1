/*
 * Global mutable flag, off by default, read directly or through isEnabled.
 */
package flags

object DebugFlags {
	var enabled = false

	fun isEnabled() = enabled
}
