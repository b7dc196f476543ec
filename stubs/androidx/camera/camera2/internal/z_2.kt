// Stand-in: Camera2CameraImpl's state callback under its R8 name: f = the camera, c() = whether
// the camera reopens as an active resume.
package androidx.camera.camera2.internal

class z_2(@JvmField val f: Camera2CameraImpl) {
    @JvmField
    var activeResume = false

    fun c(): Boolean = activeResume
}
