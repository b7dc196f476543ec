// Stand-in: CameraX's ZoomControl: f = its zoom implementation (T0_2).
package androidx.camera.camera2.internal

class ZoomControl {
    @JvmField
    var f: Any? = null
}
