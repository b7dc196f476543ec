// Stand-in: CameraX's CaptureConfig, for its Builder: f = its camera capture callbacks.
package androidx.camera.core.impl

class CaptureConfig {
    class Builder {
        @JvmField
        val f = ArrayList<Any?>()
    }
}
