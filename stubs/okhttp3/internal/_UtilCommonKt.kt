// Stand-in for OkHttp's internal utilities: a quiet close.
package okhttp3.internal

import java.io.Closeable
import java.io.IOException

object _UtilCommonKt {
	fun b(closeable: Closeable) {
		try {
			closeable.close()
		} catch (e: IOException) {
		}
	}
}
