// Stand-in: CameraX's ImageCaptureException under an invented name.
package app.capture

class CaptureFailure(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
