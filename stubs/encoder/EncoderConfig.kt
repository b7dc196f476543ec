// Stand-in: CameraX's VideoEncoderConfig.
package encoder

import android.util.Size

/**
 * This stub holds plain values only, while CameraX's config also builds a MediaFormat with
 * toMediaFormat.
 */
class EncoderConfig(
    val mimeType: String,
    val profile: Int,
    val inputTimebase: Any?,
    val resolution: Size,
    val colorFormat: Int,
    val dataSpace: DataSpaceInfo,
    val frameRate: Int,
    val captureFrameRate: Int,
    val iFrameInterval: Int,
    val bitrate: Int,
)
