// Stand-in: Media3's RtspSessionTiming (the Range header, npt) under an invented name: the start
// time in ms ("now" and the default start at 0).
package app.rtspclient

import app.media.MalformedDataException

class RtspRange(val startTimeMs: Long) {
    companion object {
        @JvmField
        val DEFAULT = RtspRange(0)

        private val NPT = Regex("""npt[:=]\s?(now|\d+(?:\.\d+)?)-(\d+(?:\.\d+)?)?""")

        fun parse(header: String): RtspRange {
            val match = NPT.matchEntire(header.trim()) ?: throw MalformedDataException.create(header, null)
            val start = match.groupValues[1]
            return RtspRange(if (start == "now") 0 else (start.toDouble() * 1000).toLong())
        }
    }
}
