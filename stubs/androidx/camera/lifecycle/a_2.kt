// Stand-in: CameraX's LifecycleCameraRepository.Key under its R8 name: a lifecycle owner and a
// camera id.
package androidx.camera.lifecycle

data class a_2(val lifecycleOwner: Any, val cameraId: String)
