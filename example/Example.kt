import app.dispatch.CaseFunction0

import archive.ClasspathStore

import storage.IoResource
import storage.ZipStore

/** Prints the roots of this program's classpath: each directory, and each jar with its resource count. */
fun main() {
	val store = ClasspathStore(ClasspathStore::class.java.classLoader, IoResource())
	for (root in CaseFunction0(store, 11).invoke() as List<*>) {
		val (first, second) = root as Pair<*, *>
		println(if (first is ZipStore) "${first.zipPath} (${first.entries.size} resources)" else second)
	}
}
