// Stand-in: CameraX's EncoderImpl over a MediaCodec: its state, tag and input, whether its source
// has stopped, whether it stops instead of flushing, whether it was stopped or flushed; the internal
// start, pause, reset and release of its codec.
package encoder

import android.media.MediaCodec

class MediaEncoder(val tag: String, val mediaCodec: MediaCodec, val input: Any) {
    var state = EncoderState.CONFIGURED
        private set
    var sourceStopped = false
    var stopInsteadOfFlush = false
    var stoppedOrFlushed = false

    fun setState(state: EncoderState) {
        this.state = state
    }

    fun startInternal() {
        mediaCodec.start()
        stoppedOrFlushed = false
        state = EncoderState.STARTED
    }

    fun pauseInternal() {
        state = EncoderState.PAUSED
    }

    fun reset() {
        mediaCodec.reset()
        stoppedOrFlushed = false
    }

    fun releaseInternal() {
        mediaCodec.release()
        state = EncoderState.RELEASED
    }
}
