// Stand-in: CameraX's VideoEncoderDataSpace: the colour standard, transfer and range an encoder
// writes; DEFAULT leaves them to the codec, OVERRIDE is BT.709 limited range with the SDR transfer.
package encoder

import android.media.MediaFormat

class DataSpaceInfo(val standard: Int, val transfer: Int, val range: Int) {
    companion object {
        @JvmField
        val DEFAULT = DataSpaceInfo(0, 0, 0)

        @JvmField
        val OVERRIDE = DataSpaceInfo(MediaFormat.COLOR_STANDARD_BT709, MediaFormat.COLOR_TRANSFER_SDR_VIDEO, MediaFormat.COLOR_RANGE_LIMITED)
    }
}
