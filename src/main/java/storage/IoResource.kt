/*
 * Opens files on the local file system read-only, each as a FileHandle.
 */
package storage

import java.io.RandomAccessFile
import java.nio.file.Path

/** This machine's files. */
open class IoResource {
	fun openHandle(path: Path): FileHandle = FileHandle(RandomAccessFile(path.toFile(), "r"))
}
