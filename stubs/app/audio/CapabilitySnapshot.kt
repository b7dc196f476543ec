// Stand-in: Media3's AudioCapabilities under the name ForwardingReceiver uses: from an HDMI audio
// plug intent, the encodings and channel count it names (none when unplugged or no intent).
package app.audio

import android.content.Context
import android.content.Intent
import android.media.AudioManager

data class CapabilitySnapshot(val encodings: List<Int>, val maxChannelCount: Int) {
    companion object {
        @JvmStatic
        fun fromIntent(context: Context?, intent: Intent?, attributes: Any?, device: Any?): CapabilitySnapshot {
            if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
                return CapabilitySnapshot(emptyList(), 0)
            }
            val encodings = intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS)?.toList() ?: emptyList()
            return CapabilitySnapshot(encodings, intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0))
        }
    }
}
