package values

object Boxes {
	fun box(value: Any?): Any? = value
}
