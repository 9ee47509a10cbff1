package storage

import java.io.Closeable
import java.io.InputStream
import java.io.RandomAccessFile

class FileHandle(private val file: RandomAccessFile) : Closeable {
	fun size(): Long = file.length()

	/** Reads on from the offset with a position of its own; closing the stream leaves the file open. */
	fun sourceAt(offset: Long): InputStream = object : InputStream() {
		private var position = offset

		override fun read(): Int {
			val byte = ByteArray(1)
			return if (read(byte, 0, 1) == -1) -1 else byte[0].toInt() and 0xff
		}

		override fun read(buffer: ByteArray, start: Int, length: Int): Int {
			file.seek(position)
			val count = file.read(buffer, start, length)
			if (count > 0) position += count
			return count
		}
	}

	override fun close() = file.close()
}
