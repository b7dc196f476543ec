// Stand-in: Media3's RtspTrackTiming parser under an invented name: the RTP-Info header's entries
// (url, seq, rtptime), each url resolved against the session's URI; an entry without a url, or
// with a value that is not a number, is malformed.
package app.rtspclient

import android.net.Uri
import app.collect.RtspPacketList
import app.media.MalformedDataException

object RtspRtpInfoParser {
    class TrackTiming(val uri: Uri, val sequenceNumber: Int, val rtpTimestamp: Long)

    fun parse(sessionUri: Uri, header: String): RtspPacketList<TrackTiming> =
        RtspPacketList(
            header.split(",").map { entry ->
                val fields = entry.split(";").associate { it.substringBefore("=").trim() to it.substringAfter("=", "").trim() }
                val url = fields["url"] ?: throw MalformedDataException.create(entry, null)
                val uri = Uri.parse(url).let { if (it.isAbsolute) it else Uri.withAppendedPath(sessionUri, url) }
                try {
                    TrackTiming(uri, fields["seq"]?.toInt() ?: -1, fields["rtptime"]?.toLong() ?: -1)
                } catch (e: NumberFormatException) {
                    throw MalformedDataException.create(entry, e)
                }
            },
        )
}
