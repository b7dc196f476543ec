// Stand-in: CameraX's VideoEncoderConfigDefaultResolver: the encoder config of a surface without an
// encoder profile, its bitrate scaled from 14 Mbit/s at 1280x720 and 30 fps.
package encoderconfig

import android.media.MediaCodecInfo
import android.util.Range
import android.util.Size
import androidx.camera.core.DynamicRange
import encoder.DataSpaceInfo
import encoder.EncoderConfig
import java.util.function.Supplier

class DefaultConfigSupplier(
    private val mimeType: String,
    private val timebase: Any?,
    private val videoSpec: Any?,
    private val resolution: Size,
    private val dynamicRange: DynamicRange,
    private val frameRate: Range<Int>,
) : Supplier<Any> {
    override fun get(): Any {
        val fps = frameRate.upper.takeIf { it > 0 } ?: 30
        val bitrate = 14_000_000.0 * resolution.width * resolution.height / (1280 * 720) * fps / 30
        return EncoderConfig(mimeType, -1, timebase, resolution, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface, DataSpaceInfo.DEFAULT, fps, fps, 1, bitrate.toInt())
    }
}
