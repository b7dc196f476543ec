// Stand-in: Media3's AudioAttributes API 32 helper under the name PlatformChannelHandler uses: the
// spatialization settings (the defaults: automatic, content not spatialized).
package audiocompat

import android.media.AudioAttributes

object BuilderCompat {
    @JvmStatic
    fun configureBehavior(builder: AudioAttributes.Builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
    }

    @JvmStatic
    fun configureSpatialization(builder: AudioAttributes.Builder) {
        builder.setIsContentSpatialized(false)
    }
}
