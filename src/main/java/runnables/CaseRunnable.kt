/*
 * On id 8, hands the PendingTask's error to the ReactHostImpl; other ids do nothing.
 */
package runnables

import com.facebook.react.runtime.ReactHostImpl

import tasks.PendingTask

class CaseRunnable(val id: Int, val data: Any?, val data2: Any?) : Runnable {
	override fun run() {
		when (id) {
			8 -> (data as ReactHostImpl).handleHostException((data2 as PendingTask).error!!)
		}
	}
}
