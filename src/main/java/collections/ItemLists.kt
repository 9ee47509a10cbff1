package collections

object ItemLists {
	fun <T> concat(first: List<T>, second: List<T>): List<T> = first + second
}
