package screens

class ScreenView(private val container: ScreenContainer) : ScreenBase() {
	override fun getContainer() = container
}
