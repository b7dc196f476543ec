// Stand-in: CameraX's EncoderProfilesProxy.VideoProfileProxy: one video encoding's settings.
package cameraimpl

data class VideoProfileData(
    val codec: Int,
    val mediaType: String,
    val bitrate: Int,
    val frameRate: Int,
    val width: Int,
    val height: Int,
    val profile: Int,
    val bitDepth: Int,
    val chromaSubsampling: Int,
    val hdrFormat: Int,
)
