/*
 * Wraps a ScreenContainer and returns that same container from getContainer.
 */
package screens

class ScreenView(private val container: ScreenContainer) {
	fun getContainer() = container
}
