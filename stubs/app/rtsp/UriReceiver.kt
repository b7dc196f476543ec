// Stand-in: a receiver of URIs whose delivery is scheduled (the flag is set while one is posted).
package app.rtsp

import android.net.Uri

class UriReceiver(private val receive: (Uri) -> Unit) {
    var isScheduled = false

    fun onUri(uri: Uri) = receive(uri)
}
