/*
 * Bundles many unrelated zero-argument actions behind one Function0 type, choosing the action by
 * an integer case id and casting the stored data to the type that case expects. Most cases start,
 * cancel, close or wrap a single object and return Unit or the new wrapper. Case 11 does the real
 * work: it lists the classpath roots of a class loader, pairing each plain "file" directory with
 * the system store. It pairs each jar with a ZipStore built by reading the jar's central directory
 * from its end. An unknown id falls through to iterating the data as an array.
 */
package app.dispatch

import adapters.AdapterSource
import adapters.SourceAdapter

import archive.ArchiveEntry
import archive.ClasspathStore
import archive.ZipReading

import com.facebook.react.modules.appearance.AppearanceModule

import filters.PathFilters

import handles.IoHandleWrapper

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.internal.Ref

import okhttp3.internal._UtilCommonKt
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import providers.LazyHolder

import records.DirectoryRecord

import storage.IoResource
import storage.Readers
import storage.ZipStore

import wrappers.SourceWrapper
import wrappers.WrapSource

/**
 * The data and id are fixed at construction, and every call to invoke repeats the same case. A
 * data object of the wrong type for its id fails with ClassCastException at call time.
 */
class CaseFunction0(val _case_data: Any?, val _case_id: Int): Function0<Any?> {
	override fun invoke(): Any? {
		return when(_case_id) {
			0 -> {
				val host = (_case_data as TaskHost)
				// Nothing is started when the host is disabled or has no task, and the case still
				// returns Unit.
				if (host.enabled) host.task?.start()
				Unit
			}

			1 -> {
				// Reading the lazy value forces it, so its creation happens on the first invoke
				// rather than when this function is built.
				val value = ((_case_data as LazyHolder).lazyValue as Lazy<*>).value as IoResource
				IoHandleWrapper(value)
			}

			2 -> SourceWrapper((_case_data as WrapSource))
			3 -> SourceAdapter((_case_data as AdapterSource))

			4 -> AppearanceModule.b((_case_data as AppearanceModule))

			5 -> {
				// A peer verification failure becomes an empty list, while any other exception
				// from the wrapped function reaches the caller.
				try {
					(_case_data as Function0<*>).invoke() as List<*>
				} catch (e: SSLPeerUnverifiedException) {
					emptyList<Any?>()
				}
			}

			6 -> (_case_data as List<*>)

			7 -> {
				val connection = (_case_data as Http2Connection)
				try {
					// An IOException here is passed to the connection as PROTOCOL_ERROR for both
					// codes and not rethrown, so this case still returns Unit.
					connection.U.h(2, 0, false)
				} catch (e: IOException) {
					val code = ErrorCode.PROTOCOL_ERROR
					connection.a(code, code, e)
				}
				Unit
			}

			8 -> {
				(_case_data as RealWebSocket).r!!.cancel()
				Unit
			}

			9 -> {
				_UtilCommonKt.b((_case_data as WebSocketWriter))
				Unit
			}

			10 -> {
				_UtilCommonKt.b((_case_data as Ref.ObjectRef<*>).element as Closeable)
				Unit
			}

			11 -> {
				val classpathStore = (_case_data as ClasspathStore)
				val classLoader = classpathStore.classLoader
				val systemStore = classpathStore.systemStore

				// Plain directories on the classpath.
				val directoryRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
					if (url.protocol != "file") null else Pair(systemStore, File(url.toURI()).toPath())
				}

				// Jars on the classpath, found through their manifests.
				val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
					val text = url.toString()

					if (!text.startsWith("jar:file:")) return@mapNotNull null
					// For "jar:file:/a.jar!/META-INF/MANIFEST.MF", the "!" sits after the jar
					// path, and substring(4, separatorIndex) yields "file:/a.jar".
					val separatorIndex = text.indexOf("!", 6)
					if (separatorIndex == -1) return@mapNotNull null

					val zipPath = File(URI.create(text.substring(4, separatorIndex))).toPath()
					val handle = systemStore.openHandle(zipPath)

					val zipStore = try {
						// The scan starts 22 bytes before the end and steps back one byte at a
						// time. For a 100-byte file it starts at 78 and may go down to 0, because
						// stopOffset is max(78 - 65536, 0).
						var scanOffset = handle.size() - 22
						if (scanOffset < 0L) throw IOException("not a zip: size=" + handle.size())
						val stopOffset = Math.max(scanOffset - 65536L, 0L)

						// Scans backwards for the end of central directory record.
						var record: DirectoryRecord? = null
						var commentLength = 0
						do {
							val reader = Readers.buffered(handle.sourceAt(scanOffset))
							try {
								if (reader.readInt() == 101010256) {
									// Shorts are masked with 0xffff so that values above 32767
									// stay positive, for example a raw -1 becomes 65535.
									val diskNumber = reader.readShort().toInt() and 0xffff
									val directoryDisk = reader.readShort().toInt() and 0xffff
									val entryCount = (reader.readShort().toInt() and 0xffff).toLong()
									val totalEntryCount = (reader.readShort().toInt() and 0xffff).toLong()
									// Only single-disk archives are accepted, where this disk's
									// entry count equals the total.
									if (entryCount != totalEntryCount || diskNumber != 0 || directoryDisk != 0) throw IOException("unsupported zip: spanned")
									reader.skip(4L)
									val directoryOffset = reader.readInt().toLong() and 0xffffffffL
									commentLength = reader.readShort().toInt() and 0xffff
									record = DirectoryRecord(entryCount, commentLength, directoryOffset)
									reader.readString(commentLength.toLong())
								}
							} finally {
								reader.close()
							}
							if (record != null) break
							scanOffset--
						} while (scanOffset >= stopOffset)
						if (record == null) throw IOException("not a zip: end of central directory signature not found")

						// The offset where the end record was found stays in scanOffset, and the
						// locator search below depends on it.
						var directory: DirectoryRecord = record

						// A zip64 locator, when present, sits just before the end record.
						val locatorOffset = scanOffset - 20
						// A locator at or before offset 0 cannot fit, so small files skip the
						// zip64 step and keep the 16/32-bit record.
						if (locatorOffset > 0L) {
							Readers.buffered(handle.sourceAt(locatorOffset)).use { locator ->
								if (locator.readInt() == 117853008) {
									val directoryDisk = locator.readInt()
									val zip64RecordOffset = locator.readLong()
									if (locator.readInt() != 1 || directoryDisk != 0) throw IOException("unsupported zip: spanned")

									Readers.buffered(handle.sourceAt(zip64RecordOffset)).use { zip64 ->
										val signature = zip64.readInt()
										if (signature != 101075792) {
											throw IOException("bad zip: expected " +
													ZipReading.toHex(101075792) + " but was " +
													ZipReading.toHex(signature))
										}
										zip64.skip(12L)

										val diskNumber = zip64.readInt()
										val zip64DirectoryDisk = zip64.readInt()
										val entryCount = zip64.readLong()
										if (entryCount != zip64.readLong() || diskNumber != 0 || zip64DirectoryDisk != 0) throw IOException("unsupported zip: spanned")
										zip64.skip(8L)

										val directoryOffset = zip64.readLong()
										// The zip64 values replace the entry count and directory
										// offset, and the comment length is kept from the end
										// record.
										directory = DirectoryRecord(entryCount, commentLength, directoryOffset)
									}
								}
							}
						}

						val entries = ArrayList<ArchiveEntry>()
						Readers.buffered(handle.sourceAt(directory.offset)).use { reader ->
							val entryCount = directory.entryCount
							for (index in 0L until entryCount) {
								val entry = ZipReading.readEntry(reader)
								// An entry whose local header would start at or after the central
								// directory is treated as corrupt, and the whole jar fails.
								if (entry.offset >= directory.offset) throw IOException("bad zip: local file header offset >= central directory offset")
								// Entries the path filter rejects are dropped here, so they are
								// absent from the index ZipStore receives.
								if (PathFilters.accepts(entry.path)) entries.add(entry)
							}
						}

						ZipStore(zipPath, systemStore, ZipReading.buildIndex(entries))
					} catch (e: Throwable) {
						// On any failure the handle is closed and its close error is attached as
						// suppressed. The original error is then rethrown, so one bad jar makes
						// the whole case throw.
						try {
							handle.close()
						} catch (closeError: Throwable) {
							e.addSuppressed(closeError)
						}
						throw e
					}

					// A failure to close after a successful read is ignored.
					try {
						handle.close()
					} catch (e: Throwable) {
					}

					Pair(zipStore, ClasspathStore.ROOT)
				}

				// Directory roots come first in the result, followed by jar roots in the order the
				// class loader reported them.
				directoryRoots + jarRoots
			}

			else -> (_case_data as Array<Any?>).iterator()
		}
	}
}
