// Stand-in: Media3's RTSP keep-alive monitor under an invented name: once started, it sends an
// OPTIONS request (method 4) every interval on the main thread.
package app.rtspclient

import android.os.Handler
import android.os.Looper

class RtspKeepAliveTask(private val session: RtspClientSession, private val intervalMs: Long) : Runnable {
    var isStarted = false
    val handler = Handler(Looper.getMainLooper())

    override fun run() {
        val sender = session.messageSender
        sender.send(sender.buildRequest(4, session.sessionId, emptyMap(), session.uri))
        handler.postDelayed(this, intervalMs)
    }
}
