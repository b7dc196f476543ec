// Stand-in: CameraX's SessionConfig, for its Builder: b = the builder of its repeating capture,
// e_2 = its session state callbacks (captureConfig and sessionCallbacks, as J names them).
package androidx.camera.core.impl

class SessionConfig {
    open class Builder {
        @JvmField
        val b = CaptureConfig.Builder()

        @JvmField
        val e_2 = ArrayList<Any?>()

        val captureConfig: CaptureConfig.Builder get() = b

        val sessionCallbacks: MutableList<Any?> get() = e_2
    }
}
