// Stand-in: Media3's TrueHdSampleRechunker: a TrueHD track's samples gathered per sync frame.
package extractor

class TrueHdReader {
    var chunkSize = 0
        private set

    fun reset() {
        chunkSize = 0
    }
}
