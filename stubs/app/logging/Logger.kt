// Stand-in: CameraX's Logger under an invented name: a debug line to logcat.
package app.logging

import android.util.Log

object Logger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
