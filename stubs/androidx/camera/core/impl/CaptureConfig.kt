// Stand-in: CameraX's CaptureConfig, for its Builder: f = its camera capture callbacks (also
// callbacks, as J names them).
package androidx.camera.core.impl

class CaptureConfig {
    class Builder {
        @JvmField
        val f = ArrayList<Any?>()

        val callbacks: MutableList<Any?> get() = f
    }
}
