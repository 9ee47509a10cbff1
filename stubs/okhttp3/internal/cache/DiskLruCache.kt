// Stand-in for OkHttp's DiskLruCache: one flag of it.
package okhttp3.internal.cache

class DiskLruCache {
	var H = false
}
