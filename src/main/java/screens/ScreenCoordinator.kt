/*
 * Collects events in arrival order; onEvent adds to whichever coordinator it is given.
 */
package screens

class ScreenCoordinator {
	val events = ArrayList<ScreenEvent>()

	companion object {
		fun onEvent(coordinator: ScreenCoordinator, event: ScreenEvent) {
			coordinator.events.add(event)
		}
	}
}
