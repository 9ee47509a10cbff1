package errors

object Throwables {
	fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}
