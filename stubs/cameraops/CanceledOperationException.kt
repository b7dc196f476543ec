// Stand-in: CameraX's OperationCanceledException: the operation was canceled before it finished.
package cameraops

class CanceledOperationException(message: String? = null) : Exception(message)
