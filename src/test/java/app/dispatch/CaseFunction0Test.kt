/*
 * Invokes CaseFunction0 with a receiver and a case number from 0 to 12, then asserts on the result
 * or on state the receiver records. The classpath test builds real jars in a temporary folder and
 * class loaders over them, then inspects the roots that case 11 lists.
 */
package app.dispatch

import adapters.*
import archive.ClasspathStore
import com.facebook.react.modules.appearance.AppearanceModule
import handles.IoHandleWrapper
import java.io.*
import java.net.*
import java.nio.file.Paths
import java.util.Collections
import java.util.jar.*
import java.util.zip.ZipEntry
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.internal.http2.*
import okhttp3.internal.ws.*
import org.junit.Assert.*
import org.junit.*
import org.junit.rules.TemporaryFolder
import providers.LazyHolder
import storage.*
import wrappers.*

class CaseFunction0Test {
	// JUnit reads rules through a getter; each test gets a fresh folder that is deleted
	// afterwards.
	@get:Rule val temp = TemporaryFolder()

	@Test fun taskHostStartsActivatesAndDeactivates() {
		var runs = 0
		val task = HostTask { runs++ }
		val host = TaskHost(task)
		// Across both case-0 calls, with CaseFunction1 case 0 given true and then false between
		// them, the test expects one run of the task, an active task and a disabled host.
		assertSame(Unit, CaseFunction0(host, 0).invoke())
		CaseFunction1(host, 0).invoke(true)
		CaseFunction1(host, 0).invoke(false)
		CaseFunction0(host, 0).invoke()
		assertEquals(1, runs)
		assertTrue(task.active)
		assertFalse(host.enabled)
	}

	@Test fun lazyResourceIsMadeOnce() {
		var made = 0
		val holder = LazyHolder(lazy { made++; IoResource() })
		val first = CaseFunction0(holder, 1).invoke() as IoHandleWrapper
		// Both calls must wrap the same IoResource while the lazy body runs once, so case 1 reuses
		// the holder's value.
		assertSame(first.resource, (CaseFunction0(holder, 1).invoke() as IoHandleWrapper).resource)
		assertEquals(1, made)
	}

	@Test fun sourcesReadBytesAndText() {
		val wrapper = CaseFunction0(WrapSource(ByteArrayInputStream(byteArrayOf(1, 2))), 2).invoke() as SourceWrapper
		assertArrayEquals(byteArrayOf(1, 2), wrapper.readBytes())
		// é is two bytes in UTF-8, so getting back the single character shows that case 3 decodes
		// as UTF-8.
		val adapter = CaseFunction0(AdapterSource(ByteArrayInputStream("é".toByteArray())), 3).invoke() as SourceAdapter
		assertEquals("é", adapter.readText())
	}

	@Test fun appearance() {
		assertEquals("dark", CaseFunction0(AppearanceModule("dark"), 4).invoke())
	}

	@Test fun peerList() {
		assertEquals(listOf("a"), CaseFunction0({ listOf("a") }, 5).invoke())
		assertEquals(emptyList<Any>(), CaseFunction0({ throw SSLPeerUnverifiedException("peer") }, 5).invoke())
		assertThrows(IllegalStateException::class.java) { CaseFunction0({ error("down") }, 5).invoke() }
		assertEquals(listOf(1), CaseFunction0(listOf(1), 6).invoke())
	}

	@Test fun http2Ping() {
		val out = ByteArrayOutputStream()
		CaseFunction0(Http2Connection(out), 7).invoke()
		// DataOutputStream writes the reply flag false as 0, then each payload big-endian, 0,0,0,2
		// and 0,0,0,0: a ping with payloads 2 and 0.
		assertArrayEquals(byteArrayOf(0, 0, 0, 0, 2, 0, 0, 0, 0), out.toByteArray())
		// Writing to a closed null stream throws IOException; case 7 is expected to swallow it and
		// close the connection.
		val failing = Http2Connection(OutputStream.nullOutputStream().apply { close() })
		assertSame(Unit, CaseFunction0(failing, 7).invoke())
		assertEquals(listOf(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR), failing.closeCodes)
	}

	@Test fun webSocketClosing() {
		val call = Call()
		CaseFunction0(RealWebSocket(call), 8).invoke()
		assertTrue(call.canceled)
		val writer = WebSocketWriter()
		CaseFunction0(writer, 9).invoke()
		assertTrue(writer.closed)
		var closes = 0
		CaseFunction0(Ref.ObjectRef<Closeable>().apply { element = Closeable { closes++; throw IOException() } }, 10).invoke()
		assertEquals(1, closes)
	}

	// Passing a Manifest makes JarOutputStream write META-INF/MANIFEST.MF first, one entry more
	// than the names given.
	private fun jar(name: String, comment: String?, vararg names: String) = temp.newFile(name).also { file ->
		JarOutputStream(file.outputStream(), Manifest()).use { out ->
			names.forEach { out.putNextEntry(ZipEntry(it)) }
			out.setComment(comment)
		}
	}

	private fun roots(loader: ClassLoader) = CaseFunction0(ClasspathStore(loader, IoResource()), 11).invoke() as List<*>

	@Test fun classpathRoots() {
		val directory = temp.newFolder()
		val jar = jar("a.jar", "a comment", "a.txt", "B.CLASS")
		// 65536 names plus the manifest make 65537 entries, past the 65535 that a 16-bit count
		// holds, so ZipOutputStream also writes Zip64 end records.
		val big = jar("big.jar", null, *Array(65536) { "e$it" })
		val roots = roots(URLClassLoader(arrayOf(directory.toURI().toURL(), jar.toURI().toURL(), big.toURI().toURL()), null))
		assertEquals(directory.toPath(), (roots[0] as Pair<*, *>).second)
		val store = (roots[1] as Pair<*, *>).first as ZipStore
		assertEquals(jar.toPath(), store.zipPath)
		assertEquals(setOf(Paths.get("/META-INF/MANIFEST.MF"), Paths.get("/a.txt")), store.entries.keys)
		assertEquals(65537, ((roots[2] as Pair<*, *>).first as ZipStore).entries.size)

		val notZip = temp.newFile("not.jar").apply { writeText("no zip here, only some text") }
		val loader = object : ClassLoader(null) {
			// Every resource name resolves to a jar: URL inside not.jar, so case 11 meets a root
			// that is not a zip.
			override fun findResources(name: String) = Collections.enumeration(listOf(URL("jar:${notZip.toURI()}!/$name")))
		}
		assertEquals("not a zip: end of central directory signature not found", assertThrows(IOException::class.java) { roots(loader) }.message)
	}

	@Test fun arrayIterator() {
		val iterator = CaseFunction0(arrayOf<Any?>(1, "a"), 12).invoke() as Iterator<*>
		assertEquals(listOf(1, "a"), iterator.asSequence().toList())
	}
}
