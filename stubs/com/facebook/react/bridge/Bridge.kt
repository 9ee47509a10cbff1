// Stand-ins for React Native's bridge: arrays, maps, promise, application context and soft exceptions.
package com.facebook.react.bridge

object Arguments {
	fun createArray() = WritableArray()

	fun createMap() = WritableMap()
}

open class ReadableArray : ArrayList<Any?>()

class WritableArray : ReadableArray() {
	fun pushMap(map: WritableMap) {
		add(map)
	}
}

class WritableMap : HashMap<String, Any?>() {
	fun putString(key: String, value: String?) {
		put(key, value)
	}

	fun putArray(key: String, value: WritableArray) {
		put(key, value)
	}
}

class ReadableArrayBuilder {
	val array = WritableArray()

	fun add(value: Int) {
		array.add(value)
	}
}

class Promise {
	var value: Any? = null

	fun resolve(value: Any?) {
		this.value = value
	}
}

class ReactApplicationContext {
	var resumedActivity: Any? = null

	fun onHostResume(activity: Any?) {
		resumedActivity = activity
	}
}

class ReactNoCrashSoftException(message: String, cause: Throwable) : RuntimeException(message, cause)

class RetryableMountingLayerException(message: String) : RuntimeException(message)

object ReactSoftExceptionLogger {
	val logged = ArrayList<Throwable>()

	/**
	 * Only adds the exception to a list; React Native's logger logs it and notifies its listeners.
	 */
	fun logSoftException(tag: String, e: Throwable) {
		logged.add(e)
	}
}
