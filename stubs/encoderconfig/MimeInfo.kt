// Stand-in: CameraX's VideoMimeInfo: the video MIME type and the encoder profile that goes with it.
package encoderconfig

import android.media.EncoderProfiles

class MimeInfo(val mimeType: String, val profile: EncoderProfiles.VideoProfile?)
