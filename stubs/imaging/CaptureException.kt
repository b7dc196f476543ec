// Stand-in: CameraX's ImageCaptureException as a capture node raises it: a message and a cause.
package imaging

class CaptureException(message: String, cause: Throwable?) : Exception(message, cause)
