// Stand-in: CameraX's Logger (debug, warning, warnWithCause) and CallbackToFutureAdapter.getFuture
// (w6.f_2.t) under the name the video and encoder tasks call.
package helpers

import android.util.Log
import b0.j_2
import com.google.common.util.concurrent.ListenableFuture

object Helpers {
    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun warnWithCause(cause: Throwable, tag: String, message: String) {
        Log.w(tag, message, cause)
    }

    @JvmStatic
    fun getFuture(resolver: j_2): ListenableFuture<Any?> = w6.f_2.t(resolver)
}
