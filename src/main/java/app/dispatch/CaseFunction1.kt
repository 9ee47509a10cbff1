/*
 * Collects many one-argument callbacks in one Function1 type, using an integer case id to choose
 * the action and casting both the stored data and the argument to what that case needs. The cases
 * forward React Native host setup results, frame timings, screen events, video player calls and
 * view commands to their owners, or fill a WritableMap for a bridge result. The view-command case
 * retries a retryable mount failure exactly once before logging it. The fallback renders a
 * collection element as text, writing "(this Collection)" when the element is the collection
 * itself so it does not recurse.
 */
package app.dispatch

import channels.ResultCallback

import collections.BaseCollection

import com.brentvatne.react.VideoManagerModule
import com.facebook.react.animated.NativeAnimatedModule
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactNoCrashSoftException
import com.facebook.react.bridge.ReactSoftExceptionLogger
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableArrayBuilder
import com.facebook.react.bridge.RetryableMountingLayerException
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.LifecycleState
import com.facebook.react.devsupport.inspector.FrameTimingSequence
import com.facebook.react.runtime.ReactHostImpl
import com.facebook.react.runtime.ReactHostInspectorTarget
import com.swmansion.rnscreens.ScreenViewManager

import failures.IteratorErrors

import flags.DebugFlags

import java.util.ArrayList
import java.util.HashSet

import jobs.Completion
import jobs.JobToken

import logging.StateTracer

import media.MetadataEntry

import mounting.CommandDispatcher

import mountitems.ViewCommandItem

import okhttp3.internal.cache.DiskLruCache

import runnables.CaseRunnable

import screens.ScreenCoordinator
import screens.ScreenEvent
import screens.ScreenView

import startup.ContextResult

import support.DebugLog

import tasks.PendingTask

import text.TextLookup

import video.PlayerView

class CaseFunction1(val _case_data: Any?, val _case_id: Int): Function1<Any?, Any?> {

	/**
	 * The token is not kept; this constructor always selects case 15, which completes the given
	 * completion with null.
	 */
	constructor(completion: Completion, token: JobToken) : this(completion, 15)

	override fun invoke(argument: Any?): Any? {
		return when(_case_id) {
			0 -> {
				val host = (_case_data as TaskHost)
				if (argument as Boolean) host.task?.activate() else host.deactivate()
				Unit
			}

			1 -> {
				val host = (_case_data as ReactHostImpl)
				val task = (argument as PendingTask)
				// A failed task is handed to an executor with a runnable, and the state handling
				// below runs only on success.
				if (task.failed()) {
					host.e.execute(CaseRunnable(8, host, task))
				} else {
					val result = task.result() ?: throw IllegalStateException("Required value was null.")
					val setup = result as ContextResult

					val reactContext = setup.reactContext
					val createdNew = setup.createdNew
					val lifecycle = host.o
					val currentState = lifecycle.state as LifecycleState
					val tracer = lifecycle.tracer as StateTracer
					val resumed = LifecycleState.RESUMED

					// A newly created context resumes the host and records RESUMED when the
					// lifecycle is not yet resumed. Otherwise onHostResume is called only when the
					// lifecycle is already RESUMED, and the state is not changed.
					if (createdNew && currentState != resumed) {
						val activity = host.b()
						if ((lifecycle.state as LifecycleState) != resumed) {
							tracer.trace("ReactContext.onHostResume()", null)
							reactContext.onHostResume(activity)
							lifecycle.state = resumed
						}
					} else {
						val activity = host.b()
						if ((lifecycle.state as LifecycleState) == resumed) {
							tracer.trace("ReactContext.onHostResume()", null)
							reactContext.onHostResume(activity)
						}
					}

					host.n.trace("getOrCreateReactInstanceTask()", "Executing ReactInstanceEventListeners")

					val iterator = host.q.iterator()
					if (iterator.hasNext()) throw IteratorErrors.unexpected(iterator)
				}

				Unit
			}

			2 -> {
				val sequence = (argument as FrameTimingSequence)
				(_case_data as ReactHostInspectorTarget).recordFrameTimings(sequence)
				Unit
			}

			3 -> NativeAnimatedModule.b((_case_data as HashSet<Int>), (argument as ReadableArrayBuilder))

			4 -> (_case_data as Function0<*>).invoke()

			5 -> (_case_data as TextLookup).lookup(argument as Int)

			6 -> (_case_data as Function1<ReactApplicationContext, Any?>).invoke(argument as ReactApplicationContext)

			7 -> (_case_data as ScreenView).getContainer().height.toFloat()

			8 -> ScreenViewManager.a((_case_data as ReadableArray), (argument as Int?))

			9 -> {
				ScreenCoordinator.onEvent((_case_data as ScreenCoordinator), (argument as ScreenEvent))
				Unit
			}

			10 -> {
				(argument as WritableMap).putString("subtitleTracks", _case_data as String?)
				Unit
			}

			11 -> {
				val entries = (_case_data as ArrayList<*>)
				val map = (argument as WritableMap)
				val array = Arguments.createArray()

				// Each entry becomes a map with "identifier" and "value". An empty list still puts
				// an empty "metadata" array.
				entries.forEach { item ->
					val entry = item as MetadataEntry
					val entryMap = Arguments.createMap()
					entryMap.putString("identifier", entry.identifier)
					entryMap.putString("value", entry.value)
					array.pushMap(entryMap)
				}

				map.putArray("metadata", array)
				Unit
			}

			12 -> VideoManagerModule.g(
				(_case_data as Promise),
				(argument as PlayerView)
			)

			13 -> VideoManagerModule.a(
				(_case_data as Boolean),
				(argument as PlayerView)
			)

			14 -> {
				val dispatcher = (_case_data as CommandDispatcher)
				val command = (argument as ViewCommandItem)
				if (DebugFlags.isEnabled()) DebugLog.log(command, "dispatchMountItems: Executing viewCommandMountItem")

				try {
					dispatcher.execute(command)
				} catch (e: RetryableMountingLayerException) {
					// The first retryable failure raises retries from 0 to 1 and queues the
					// command again. A second failure of the same command is logged as a soft
					// exception instead.
					if (command.retries == 0) {
						command.retries++
						dispatcher.retry(command)
					} else {
						ReactSoftExceptionLogger.logSoftException(
							"MountItemDispatcher", ReactNoCrashSoftException(
								"Caught exception executing ViewCommand: $command",
								e
							)
						)
					}
				} catch (e: Throwable) {
					// Non-retryable errors are logged and not rethrown, so one bad command does
					// not stop the caller's dispatch loop.
					ReactSoftExceptionLogger.logSoftException(
						"MountItemDispatcher",
						RuntimeException("Caught exception executing ViewCommand: $command", e))
				}

				Unit
			}

			15 -> {
				(_case_data as Completion).complete(null)
				Unit
			}

			16 -> {
				(_case_data as ResultCallback).success(argument as String?)
				Unit
			}

			17 -> {
				(_case_data as DiskLruCache).H = true
				Unit
			}

			else -> (if (argument === (_case_data as BaseCollection<*>)) "(this Collection)" else "$argument")
		}
	}
}
