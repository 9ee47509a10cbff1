/*
 * Holds one integer height, reached through ScreenView's getContainer.
 */
package screens

class ScreenContainer(val height: Int)
