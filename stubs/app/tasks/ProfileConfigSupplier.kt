// Stand-in: CameraX's VideoEncoderConfigVideoProfileResolver: the encoder config of a surface from
// the camera's encoder profile, its bitrate scaled from the profile's by size and frame rate.
package app.tasks

import android.media.EncoderProfiles
import android.media.MediaCodecInfo
import android.util.Range
import android.util.Size
import androidx.camera.core.DynamicRange
import encoder.DataSpaceInfo
import encoder.EncoderConfig
import java.util.function.Supplier

class ProfileConfigSupplier(
    private val mimeType: String,
    private val timebase: Any?,
    private val videoSpec: Any?,
    private val resolution: Size,
    private val profile: EncoderProfiles.VideoProfile,
    private val dynamicRange: DynamicRange,
    private val frameRate: Range<Int>,
) : Supplier<Any> {
    override fun get(): Any {
        val fps = frameRate.upper.takeIf { it > 0 } ?: profile.frameRate
        val bitrate = profile.bitrate.toDouble() * resolution.width * resolution.height / (profile.width * profile.height) * fps / profile.frameRate
        return EncoderConfig(mimeType, profile.profile, timebase, resolution, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, DataSpaceInfo.DEFAULT, fps, fps, 1, bitrate.toInt())
    }
}
