// Stand-in: WorkManager's Logger under the name ForwardingReceiver uses: debug lines go to logcat.
package app.logging

import android.util.Log

class WorkLog {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = WorkLog()

        @JvmStatic
        fun get(): WorkLog = instance
    }
}
