package archive

import java.io.IOException
import java.nio.file.Path

import storage.ByteReader

object ZipReading {
	/** Reads one central-directory file header and leaves the reader at the next one. */
	fun readEntry(reader: ByteReader): ArchiveEntry {
		val signature = reader.readInt()
		if (signature != 33639248) throw IOException("bad zip: expected " + toHex(33639248) + " but was " + toHex(signature))
		// Versions, flags, method, time, date, CRC and both sizes.
		reader.skip(24L)
		val nameLength = reader.readShort().toInt() and 0xffff
		val extraLength = reader.readShort().toInt() and 0xffff
		val commentLength = reader.readShort().toInt() and 0xffff
		// Disk number and attributes.
		reader.skip(8L)
		val offset = reader.readInt().toLong() and 0xffffffffL
		val name = reader.readString(nameLength.toLong())
		reader.skip((extraLength + commentLength).toLong())
		return ArchiveEntry(ClasspathStore.ROOT.resolve(name), offset)
	}

	fun buildIndex(entries: List<ArchiveEntry>): Map<Path, ArchiveEntry> = entries.associateBy { it.path }

	fun toHex(value: Int): String = "0x" + Integer.toHexString(value)
}
