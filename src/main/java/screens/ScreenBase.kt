package screens

abstract class ScreenBase {
	abstract fun getContainer(): ScreenContainer
}
