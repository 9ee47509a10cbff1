// Stand-in for OkHttp's Call.
package okhttp3

class Call {
	var canceled = false

	fun cancel() {
		canceled = true
	}
}
