// Stand-in: Media3's Util.createHandlerForCurrentOrMainLooper under the name the timestamp
// tracker calls: a handler on this thread's looper (the main one when it has none).
package app.util

import android.os.Handler
import android.os.Looper

object HandlerUtil {
    @JvmStatic
    fun createHandler(callback: Handler.Callback): Handler = Handler(Looper.myLooper() ?: Looper.getMainLooper(), callback)
}
