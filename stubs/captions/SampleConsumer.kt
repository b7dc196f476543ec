// Stand-in: Media3's SeiReader consumer: takes an SEI sample and its time.
package captions

import util.ByteReader

interface SampleConsumer {
    fun consume(time: Long, data: ByteReader)
}
