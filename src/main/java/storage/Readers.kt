/*
 * Builds a ByteReader over a buffered stream, so small reads rarely reach the source.
 */
package storage

import java.io.BufferedInputStream
import java.io.InputStream

object Readers {
	fun buffered(source: InputStream): ByteReader = ByteReader(BufferedInputStream(source))
}
