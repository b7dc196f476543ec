// Stand-in: CameraX's camera exception (a failed camera lookup).
package cameracore

open class CameraException(message: String?) : Exception(message)
