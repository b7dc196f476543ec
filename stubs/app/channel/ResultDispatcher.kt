// Stand-in: camerax's ResultCompat: answers a pigeon reply with a value or a failure.
package app.channel

object ResultDispatcher {
    @JvmStatic
    fun success(value: Any?, sink: ResultSink) = sink(Result.success(value))

    @JvmStatic
    fun failure(error: Throwable, sink: ResultSink) = sink(Result.failure(error))
}
