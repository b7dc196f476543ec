// Stand-in: Media3's RTSP message channel sender under an invented name: the stream messages are
// written to and its channel (closed once the channel is, with its listener).
package app.rtspclient

import java.io.OutputStream

class RtspOutputWriter(val outputStream: OutputStream, val channel: Channel) {
    class Channel(var listener: Any?) {
        @Volatile
        var closed = false
    }
}
