/*
 * A string command for the view with an integer tag, plus a mutable retry count.
 */
package mountitems

class ViewCommandItem(val tag: Int, val command: String) {
	var retries = 0

	override fun toString() = "ViewCommandItem [$tag] $command"
}
