package mounting

import com.facebook.react.bridge.RetryableMountingLayerException

import mountitems.ViewCommandItem

class CommandDispatcher {
	/** The commands that each mounted view, by tag, has received. */
	val views = HashMap<Int, MutableList<String>>()
	val retries = ArrayList<ViewCommandItem>()

	fun execute(item: ViewCommandItem) {
		val commands = views[item.tag] ?: throw RetryableMountingLayerException("Unable to find view for tag " + item.tag)
		commands.add(item.command)
	}

	fun retry(item: ViewCommandItem) {
		retries.add(item)
	}
}
