// Stands in for WorkManager's Logger under its R8 name: d() is the logger, a(tag, message) logs at
// debug.
package e3

import android.util.Log

class o_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val logger = o_2()

        @JvmStatic
        fun d(): o_2 = logger
    }
}
