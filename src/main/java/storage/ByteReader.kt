/*
 * Every read takes exactly the bytes asked for or throws EOFException, so a truncated zip fails at
 * the first field that runs short; skip and close act on the stream directly.
 */
package storage

import java.io.Closeable
import java.io.EOFException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Reads numbers little-endian, as zip files hold them. */
class ByteReader(private val source: InputStream) : Closeable {
	private fun read(count: Int): ByteBuffer {
		val bytes = source.readNBytes(count)
		if (bytes.size < count) throw EOFException()
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
	}

	fun readShort(): Short = read(2).short

	fun readInt(): Int = read(4).int

	fun readLong(): Long = read(8).long

	/**
	 * skipNBytes also throws EOFException when the stream ends early.
	 */
	fun skip(count: Long) = source.skipNBytes(count)

	fun readString(count: Long): String = Charsets.UTF_8.decode(read(count.toInt())).toString()

	override fun close() = source.close()
}
