package support

import java.io.File
import java.nio.file.Path

object FilePaths {
	fun fromFile(file: File): Path = file.toPath()
}
