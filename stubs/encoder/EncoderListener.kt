// Stand-in: CameraX's EncoderCallback: an encoding error, or the end of encoding.
package encoder

interface EncoderListener {
    fun onEncodeError(error: EncoderFailure)

    fun onEncodeStop()
}
