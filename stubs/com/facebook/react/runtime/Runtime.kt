// Stand-ins for React Native's ReactHostImpl and ReactHostInspectorTarget: a host's executor, lifecycle and errors.
package com.facebook.react.runtime

import com.facebook.react.common.LifecycleState
import com.facebook.react.devsupport.inspector.FrameTimingSequence

import java.util.concurrent.Executor

import logging.StateTracer

class ReactHostImpl(val e: Executor, private val activity: Any?) {
	val n = StateTracer()
	val o = Lifecycle(n)
	val q = ArrayList<Any>()
	var error: Throwable? = null

	fun b() = activity

	/**
	 * Only stores the error; React Native's ReactHostImpl handles and reports it.
	 */
	fun handleHostException(e: Throwable) {
		error = e
	}

	class Lifecycle(val tracer: StateTracer) {
		var state = LifecycleState.BEFORE_CREATE
	}
}

class ReactHostInspectorTarget {
	val frameTimings = ArrayList<FrameTimingSequence>()

	fun recordFrameTimings(sequence: FrameTimingSequence) {
		frameTimings.add(sequence)
	}
}
