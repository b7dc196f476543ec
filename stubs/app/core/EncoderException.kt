// Stand-in: CameraX's CameraControl.OperationCanceledException under the name the exposure
// callback gives it.
package app.core

class EncoderException(message: String) : Exception(message)
