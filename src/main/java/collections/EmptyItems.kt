package collections

class EmptyItems private constructor() {
	companion object {
		val INSTANCE: List<Nothing> = emptyList()
	}
}
