package text

object TextSearch {
	/** The index of needle at or after startIndex, or -1. */
	fun find(startIndex: Int, text: String, needle: String): Int = text.indexOf(needle, startIndex)
}
