/*
 * Builds an exception naming the iterator's next item, which advances the iterator.
 */
package failures

object IteratorErrors {
	fun unexpected(iterator: Iterator<*>) = IllegalStateException("Unexpected item: " + iterator.next())
}
