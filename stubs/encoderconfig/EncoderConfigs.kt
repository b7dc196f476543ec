// Stand-in: CameraX's VideoConfigUtil.resolveVideoMimeInfo: the encoder profile of the camera's
// profiles whose dynamic range the request asks for (HDR: a 10-bit profile, else 8-bit), and its
// MIME type; without one, H.264.
package encoderconfig

import android.media.EncoderProfiles
import androidx.camera.core.DynamicRange
import androidx.camera.video.e

object EncoderConfigs {
    @JvmStatic
    fun resolveMime(dynamicRange: DynamicRange, mediaSpec: e, profiles: Any?): MimeInfo {
        val hdr = dynamicRange.b == 10
        val profile = (profiles as? EncoderProfiles)?.videoProfiles?.firstOrNull { it != null && (it.hdrFormat != EncoderProfiles.VideoProfile.HDR_NONE) == hdr }
        return MimeInfo(profile?.mediaType ?: "video/avc", profile)
    }
}
