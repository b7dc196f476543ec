// Stand-in: CameraX's Threads: post to the main thread, and check that this is it.
package threads

import android.os.Handler
import android.os.Looper

object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun check() = check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
}
