// Stand-in: Media3's RtspRequest under an invented name: uri, method code, headers and body.
package app.rtspclient

import android.net.Uri

class RtspRequest(val uri: Uri, val method: Int, val headers: RtspHeaders, val body: String)
