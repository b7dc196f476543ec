// Stand-in: androidx.core's HandlerCompat.createAsync: a handler on the looper whose messages are
// not held back by vsync.
package handlers

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    @JvmStatic
    fun create(looper: Looper): Handler = Handler.createAsync(looper)
}
