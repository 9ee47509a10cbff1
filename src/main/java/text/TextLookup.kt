/*
 * Single-method interface mapping an integer id to a string or null.
 */
package text

fun interface TextLookup {
	fun lookup(id: Int): String?
}
