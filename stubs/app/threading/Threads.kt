// Stand-in: CameraX's Threads under an invented name: checkMainThread fails off the main thread.
package app.threading

import android.os.Looper

object Threads {
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
    }
}
