// Stand-in: the barcode scanner plugin's start parameters: what a camera start answers Dart (J kind
// 16 turns it into the reply map).
package results

class CameraStartResult(
    @JvmField val width: Double,
    @JvmField val height: Double,
    @JvmField val naturalDeviceOrientation: String,
    @JvmField val sensorOrientation: Int,
    @JvmField val handlesCropAndRotation: Boolean,
    @JvmField val currentTorchState: Int,
    @JvmField val textureId: Long,
    @JvmField val numberOfCameras: Int,
    @JvmField val cameraDirection: Int?,
)
