package filters

import java.nio.file.Path

object PathFilters {
	/** Class files are code, not resources, so they are left out. */
	fun accepts(path: Path): Boolean = !path.toString().endsWith(".class", ignoreCase = true)
}
