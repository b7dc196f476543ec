// Stand-in: Media3's SynchronousMediaCodecAdapter under its R8 name: a started codec; release
// releases it.
package n3

import android.media.MediaCodec

class l_2(val codec: MediaCodec, val listener: m_2?) : C1.l_2 {
    override fun release() = codec.release()
}
