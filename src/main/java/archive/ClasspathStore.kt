/*
 * Bundles a class loader and file access; ROOT is where entry names get resolved.
 */
package archive

import java.nio.file.Path
import java.nio.file.Paths

import storage.IoResource

class ClasspathStore(val classLoader: ClassLoader, val systemStore: IoResource) {
	companion object {
		val ROOT: Path = Paths.get("/")
	}
}
