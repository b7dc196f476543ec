// Stand-in: Media3's CeaUtil.consume under the name the caption reply handler calls: the caption
// bytes of an SEI payload, handed with their time to each caption output.
package extractor

import util.ByteReader

object CaptionParser {
    @JvmStatic
    fun consume(time: Long, data: ByteReader, outputs: Array<SampleOutput?>?) {
        val length = data.bytesLeft()
        val start = data.position
        outputs?.filterNotNull()?.forEach { output ->
            data.setPosition(start)
            output.sampleData(data, length, 0)
        }
    }
}
