package results

/** The one value that a case with no result returns. */
class Done private constructor() {
	companion object {
		val INSTANCE = Done()
	}
}
