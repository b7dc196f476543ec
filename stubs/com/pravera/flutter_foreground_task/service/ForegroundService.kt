// Stand-in: flutter_foreground_task's foreground service (a host service, not rebuilt): n is its
// log tag, x the listener of the actions its notification sends; g() stops it.
package com.pravera.flutter_foreground_task.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ForegroundService : Service() {
    fun interface ActionListener {
        fun onAction(data: String?, action: String)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    fun g() = stopSelf()

    companion object {
        @JvmField
        val n = "ForegroundService"

        @JvmField
        var x: ActionListener? = null
    }
}
