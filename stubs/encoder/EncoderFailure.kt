// Stand-in: CameraX's EncodeException.
package encoder

class EncoderFailure(message: String?, cause: Throwable?) : Exception(message, cause)
