// Stand-ins for OkHttp's RealWebSocket and WebSocketWriter.
package okhttp3.internal.ws

import java.io.Closeable

import okhttp3.Call

class RealWebSocket(val r: Call?)

class WebSocketWriter : Closeable {
	var closed = false

	override fun close() {
		closed = true
	}
}
