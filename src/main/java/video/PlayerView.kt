/*
 * Mutable player state: a paused flag, false by default, and a position starting at 0.0.
 */
package video

class PlayerView {
	var paused = false
	var position = 0.0
}
