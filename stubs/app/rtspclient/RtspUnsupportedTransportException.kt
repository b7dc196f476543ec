// Stand-in: Media3's RTSP failure for a transport the server refuses (461 to a SETUP over UDP).
package app.rtspclient

import java.io.IOException

class RtspUnsupportedTransportException(message: String) : IOException(message)
