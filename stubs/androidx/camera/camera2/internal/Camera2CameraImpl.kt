// Stand-in: CameraX's Camera2CameraImpl, for its state (e) and its two ways of opening the camera
// device: J opens it at once, K waits until the camera is available (PENDING_OPEN).
package androidx.camera.camera2.internal

class Camera2CameraImpl {
    @JvmField
    var e = w_2.INITIALIZED

    fun J(fromScheduledReopen: Boolean) {
        e = w_2.OPENING
    }

    fun K(fromScheduledReopen: Boolean) {
        e = w_2.PENDING_OPEN
    }
}
