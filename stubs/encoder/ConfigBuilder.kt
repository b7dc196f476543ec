// Stand-in: CameraX's VideoEncoderConfig.Builder.
package encoder

import android.util.Size

class ConfigBuilder {
    var mimeType: String? = null
    var profile = -1
    var inputTimebase: Any? = null
    var resolution: Size? = null
    var colorFormat = 0
    var dataSpace = DataSpaceInfo.DEFAULT
    var frameRate = 0
    var captureFrameRate = 0
    var iFrameInterval = 0
    var bitrate = 0

    /**
     * This stub checks only mimeType and resolution, while CameraX's builder also throws for its
     * other required values left unset.
     */
    fun build(): EncoderConfig = EncoderConfig(
        checkNotNull(mimeType) { "Missing required properties: mimeType" }, profile, inputTimebase,
        checkNotNull(resolution) { "Missing required properties: resolution" }, colorFormat, dataSpace, frameRate,
        captureFrameRate, iFrameInterval, bitrate,
    )
}
