/*
 * Invokes CaseFunction1 with a receiver, a case number or a JobToken, and one argument, then
 * asserts on the result or on what the React Native, OkHttp and app classes recorded.
 * ReactSoftExceptionLogger keeps one global list, so the view-command test clears it first.
 */
package app.dispatch

import channels.ResultCallback
import collections.BaseCollection
import com.facebook.react.bridge.*
import com.facebook.react.common.LifecycleState
import com.facebook.react.devsupport.inspector.FrameTimingSequence
import com.facebook.react.runtime.*
import java.util.Collections
import jobs.*
import media.MetadataEntry
import mounting.CommandDispatcher
import mountitems.ViewCommandItem
import okhttp3.internal.cache.DiskLruCache
import org.junit.Assert.*
import org.junit.Test
import screens.*
import startup.ContextResult
import tasks.PendingTask
import text.TextLookup
import video.PlayerView

class CaseFunction1Test {
	/**
	 * Case 1, given a finished task that carries the context, must return Unit; the context is
	 * returned so callers can check it.
	 */
	private fun resume(host: ReactHostImpl, createdNew: Boolean): ReactApplicationContext {
		val context = ReactApplicationContext()
		assertSame(Unit, CaseFunction1(host, 1).invoke(PendingTask(ContextResult(context, createdNew))))
		return context
	}

	@Test fun reactHostResumesContext() {
		val host = ReactHostImpl({ it.run() }, "activity")
		assertEquals("activity", resume(host, true).resumedActivity)
		assertEquals(LifecycleState.RESUMED, host.o.state)
		// The resume path is expected to leave exactly these two trace lines, in this order.
		assertEquals(listOf("ReactContext.onHostResume()", "getOrCreateReactInstanceTask(): Executing ReactInstanceEventListeners"), host.n.states)
		assertEquals("activity", resume(host, false).resumedActivity)
		// createdNew is false in both this call and the one above; only the host differs, already
		// RESUMED above but new here, and the new one leaves the context unresumed.
		assertNull(resume(ReactHostImpl({ it.run() }, "activity"), false).resumedActivity)

		val queued = ArrayList<Runnable>()
		val failing = ReactHostImpl({ queued.add(it) }, null)
		val error = Exception("failed")
		CaseFunction1(failing, 1).invoke(PendingTask(null, error))
		// The failed task is handled only through the executor: single() checks that exactly one
		// runnable was posted, and once it runs the host's error must be that same exception.
		queued.single().run()
		assertSame(error, failing.error)

		val listened = ReactHostImpl({ it.run() }, null).apply { q.add("listener") }
		// An entry in q makes this resume throw IllegalStateException.
		assertThrows(IllegalStateException::class.java) { resume(listened, false) }
	}

	@Test fun frameTimingsAndAnimatedTags() {
		val target = ReactHostInspectorTarget()
		val sequence = FrameTimingSequence(1)
		CaseFunction1(target, 2).invoke(sequence)
		assertEquals(listOf(sequence), target.frameTimings)
		val builder = ReadableArrayBuilder()
		CaseFunction1(hashSetOf(3), 3).invoke(builder)
		assertEquals(listOf(3), builder.array)
	}

	@Test fun callbackLookupAndContextFunction() {
		assertEquals("done", CaseFunction1({ "done" }, 4).invoke(null))
		assertEquals("7", CaseFunction1(TextLookup { it.toString() }, 5).invoke(7))
		val context = ReactApplicationContext()
		assertSame(context, CaseFunction1({ it: ReactApplicationContext -> it }, 6).invoke(context))
	}

	@Test fun screens() {
		// Case 7 returns the container height 40 as the Float 40f, not as an Int.
		assertEquals(40f, CaseFunction1(ScreenView(ScreenContainer(40)), 7).invoke(null))
		val array = ReadableArray().apply { add("a") }
		assertEquals("a", CaseFunction1(array, 8).invoke(0))
		// A null index gives null rather than an exception.
		assertNull(CaseFunction1(array, 8).invoke(null))
		val coordinator = ScreenCoordinator()
		val event = ScreenEvent("appear")
		CaseFunction1(coordinator, 9).invoke(event)
		assertEquals(listOf(event), coordinator.events)
	}

	@Test fun videoMapsAndModule() {
		val map = WritableMap()
		CaseFunction1("en", 10).invoke(map)
		CaseFunction1(arrayListOf(MetadataEntry("title", "T")), 11).invoke(map)
		// WritableMap and WritableArray extend HashMap and ArrayList, so equality with plain maps
		// and lists compares contents.
		assertEquals(mapOf("subtitleTracks" to "en", "metadata" to listOf(mapOf("identifier" to "title", "value" to "T"))), map)
		val view = PlayerView().apply { position = 2.5 }
		val promise = Promise()
		CaseFunction1(promise, 12).invoke(view)
		CaseFunction1(true, 13).invoke(view)
		assertEquals(2.5, promise.value)
		assertTrue(view.paused)
	}

	@Test fun viewCommandRetriesOnceThenLogs() {
		ReactSoftExceptionLogger.logged.clear()
		val dispatcher = CommandDispatcher()
		dispatcher.views[1] = mutableListOf()
		CaseFunction1(dispatcher, 14).invoke(ViewCommandItem(1, "focus"))
		assertEquals(listOf("focus"), dispatcher.views[1])

		val unmounted = ViewCommandItem(2, "blur")
		// An unmounted view's command is queued once for retry, and nothing is logged.
		CaseFunction1(dispatcher, 14).invoke(unmounted)
		assertEquals(listOf(unmounted), dispatcher.retries)
		assertTrue(ReactSoftExceptionLogger.logged.isEmpty())
		CaseFunction1(dispatcher, 14).invoke(unmounted)
		// The same item failing a second time is not queued again.
		assertEquals(1, dispatcher.retries.size)

		// emptyList is immutable, so adding the command to it throws
		// UnsupportedOperationException.
		dispatcher.views[3] = Collections.emptyList()
		CaseFunction1(dispatcher, 14).invoke(ViewCommandItem(3, "scroll"))
		// Destructuring reads the first two logged throwables and throws if fewer than two exist.
		val (retried, other) = ReactSoftExceptionLogger.logged
		assertTrue(retried is ReactNoCrashSoftException)
		assertTrue(other.cause is UnsupportedOperationException)
	}

	@Test fun completionAndResultCallback() {
		val completion = Completion()
		// A JobToken in place of a number completes the future, and the call returns Unit.
		assertSame(Unit, CaseFunction1(completion, JobToken()).invoke(null))
		assertTrue(completion.isDone)
		var result: String? = null
		CaseFunction1(ResultCallback { result = it }, 16).invoke("ok")
		assertEquals("ok", result)
	}

	@Test fun diskCacheFlag() {
		val cache = DiskLruCache()
		CaseFunction1(cache, 17).invoke(null)
		assertTrue(cache.H)
	}

	@Test fun collectionShowsItself() {
		val items = arrayListOf<Any?>("a")
		val collection = BaseCollection(items)
		items.add(collection)
		// The collection's reference to itself prints as (this Collection) instead of making
		// toString recurse without end.
		assertEquals("[a, (this Collection)]", collection.toString())
	}
}
