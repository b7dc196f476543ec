// Stand-in: Media3's DefaultExtractorInput: a reader from a position of a stream of a length (-1 =
// unknown), with the read position and how far a sniff peeked past it.
package extractor

import datasource.DataReader

class StreamInput(val reader: DataReader, var position: Long, val length: Long) {
    var peekPosition = 0
}
