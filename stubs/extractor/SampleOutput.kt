// Stand-in: Media3's TrackOutput: a track's format, then its sample data (length bytes from a
// reader, of a kind: 0 the media, 1 encryption data), kept in order.
package extractor

import media.TrackFormat
import util.ByteReader

open class SampleOutput {
    var format: TrackFormat? = null
        private set
    val written = java.io.ByteArrayOutputStream()

    fun format(format: TrackFormat) {
        this.format = format
    }

    fun sampleData(data: ByteReader, length: Int, kind: Int) {
        val bytes = ByteArray(length)
        data.read(bytes, 0, length)
        written.write(bytes)
    }
}
