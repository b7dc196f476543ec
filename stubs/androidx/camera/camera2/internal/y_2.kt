// Stand-in: Camera2CameraImpl's scheduled reopen under its R8 name: b = cancelled, d = the camera's
// state callback (z_2) that reopens the camera.
package androidx.camera.camera2.internal

class y_2(@JvmField val d: Any) {
    @JvmField
    var b = false
}
