// Stand-in: google_sign_in's result helpers under their R8 names: c answers a failure, d success
// with no value.
package io.flutter.plugins.googlesignin

import app.channel.ResultSink

object h {
    @JvmStatic
    fun c(sink: ResultSink, error: b_2) = sink(Result.failure(error))

    @JvmStatic
    fun d(sink: ResultSink) = sink(Result.success(null))
}
