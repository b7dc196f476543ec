// Stand-in: Datadog's throwable helper: the stack trace text of a throwable (Kotlin's
// stackTraceToString).
package throwables

object ThrowableFormat {
    fun stackTraceText(throwable: Throwable): String = throwable.stackTraceToString()
}
