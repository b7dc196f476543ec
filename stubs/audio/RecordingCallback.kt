// Stand-in: CameraX AudioStreamImpl's recording callback: tells the stream's callback, on its
// executor, whether the recording of its AudioRecord is silenced.
package audio

import android.media.AudioManager
import android.media.AudioRecordingConfiguration

class RecordingCallback(private val stream: AudioStreamImpl) : AudioManager.AudioRecordingCallback() {
    var silenced = false
        private set

    override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>) {
        val session = stream.audioRecord.audioSessionId
        configs.firstOrNull { it.clientAudioSessionId == session }?.let { config ->
            silenced = config.isClientSilenced
            val callback = stream.streamCallback
            stream.callbackExecutor?.execute { callback?.onSilenceStateChanged(silenced) }
        }
    }
}
