// Stand-in: outside helpers merged under one name: a stack trace as text, a debug log line,
// AndroidX's CallbackToFutureAdapter.getFuture (a Guava SettableFuture) and BundleCompat's
// getParcelable.
package util

import android.os.Bundle
import android.util.Log
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import futures.FutureCompleter
import futures.FutureResolver

object CommonUtils {
    @JvmStatic
    fun stackTraceString(error: Throwable): String = Log.getStackTraceString(error)

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun getFuture(resolver: FutureResolver): ListenableFuture<Any?> {
        val future = SettableFuture.create<Any?>()
        try {
            resolver.attachCompleter(FutureCompleter(future))
        } catch (e: Exception) {
            future.setException(e)
        }
        return future
    }

    @JvmStatic
    fun <T> getParcelable(bundle: Bundle, key: String, type: Class<T>): T? = type.cast(@Suppress("DEPRECATION") bundle.get(key))
}
