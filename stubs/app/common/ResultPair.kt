// Stand-in: Media3's RTSP client's message listener under an invented name: second = its client;
// a DESCRIBE response (kind 5 of app.ralbedor.AudioErrorCallback: headers and the session
// description) queues the tracks it names (a=control) and sets up the first, a PAUSE response makes
// the session ready again.
package app.common

import android.net.Uri
import app.ralbedor.AudioErrorCallback
import app.rtspclient.RtspClientSession

class ResultPair(val second: Any?) {
    fun onDescribeResponse(response: AudioErrorCallback) {
        val session = second as RtspClientSession

        @Suppress("UNCHECKED_CAST")
        val description = response.second as List<Pair<Char, String>>
        description.filter { it.first == 'a' && it.second.startsWith("control:") }.forEach {
            val control = it.second.substringAfter("control:")
            if (control != "*") {
                val uri = Uri.parse(control)
                session.pendingTracks.add(if (uri.isAbsolute) uri else Uri.withAppendedPath(session.uri, control))
            }
        }
        session.setupNextTrack()
    }

    fun onPauseResponse() {
        val session = second as RtspClientSession
        check(session.rtspState == 2)
        session.rtspState = 1
    }
}
