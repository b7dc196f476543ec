// Stand-in: CameraX's CameraControl.OperationCanceledException.
package cameracore

class OperationCancelled(message: String) : Exception(message)
