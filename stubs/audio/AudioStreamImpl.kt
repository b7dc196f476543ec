// Stand-in: CameraX's AudioStreamImpl over an AudioRecord: whether it started, its callback and
// executor, the recording callback it registered; checkNotReleased throws once it is released.
package audio

import android.media.AudioRecord
import stream.StreamCallback
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class AudioStreamImpl(val audioRecord: AudioRecord) {
    val started = AtomicBoolean(false)
    val released = AtomicBoolean(false)
    var streamCallback: StreamCallback? = null
    var callbackExecutor: Executor? = null
    var recordingCallback: RecordingCallback? = null

    fun checkNotReleased() = check(!released.get()) { "AudioStream has been released." }
}
