package collections

import app.dispatch.CaseFunction1

/** A read-only collection that shows itself as "(this Collection)" among its own items. */
open class BaseCollection<E>(private val items: List<E>) : AbstractCollection<E>() {
	override val size: Int get() = items.size

	override fun iterator(): Iterator<E> = items.iterator()

	override fun toString() = joinToString(", ", "[", "]") { CaseFunction1(this, 18).invoke(it) as String }
}
