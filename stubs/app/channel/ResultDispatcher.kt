// Stand-in: camerax's ResultCompat: answers a pigeon reply with a value or a failure (also as
// sendSuccess / sendError).
package app.channel

object ResultDispatcher {
    @JvmStatic
    fun success(value: Any?, sink: ResultSink) = sink(Result.success(value))

    @JvmStatic
    fun failure(error: Throwable, sink: ResultSink) = sink(Result.failure(error))

    @JvmStatic
    fun sendSuccess(value: Any?, sink: ResultSink) = success(value, sink)

    @JvmStatic
    fun sendError(error: Throwable, sink: ResultSink) = failure(error, sink)
}
