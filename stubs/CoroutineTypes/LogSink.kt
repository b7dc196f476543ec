// Stand-in: a sink that a failure is written to (DelegatingInvoker kind 7): it logs it.
package CoroutineTypes

import android.util.Log

open class LogSink(private val tag: String = "LogSink") {
    open fun write(error: Throwable) {
        Log.e(tag, error.toString(), error)
    }
}
