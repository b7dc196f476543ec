// Stand-in: Media3's AudioAttributes API 29 helper under the name PlatformChannelHandler uses: the
// capture policy (the default, capture by all).
package audio

import android.media.AudioAttributes

object CaptureCompat {
    @JvmStatic
    fun configure(builder: AudioAttributes.Builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL)
    }
}
