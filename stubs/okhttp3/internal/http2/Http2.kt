// Stand-ins for OkHttp's HTTP/2 connection, its writer and error codes.
package okhttp3.internal.http2

import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream

enum class ErrorCode { PROTOCOL_ERROR }

class Http2Writer(out: OutputStream) {
	private val sink = DataOutputStream(out)

	/** Writes a ping: the reply flag and both payloads. */
	fun h(payload1: Int, payload2: Int, reply: Boolean) {
		sink.writeBoolean(reply)
		sink.writeInt(payload1)
		sink.writeInt(payload2)
		sink.flush()
	}
}

class Http2Connection(out: OutputStream) {
	val U = Http2Writer(out)
	var closeCodes: List<ErrorCode>? = null

	fun a(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
		closeCodes = listOf(connectionCode, streamCode)
	}
}
