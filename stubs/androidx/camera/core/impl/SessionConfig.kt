// Stand-in: CameraX's SessionConfig: its Builder holds the repeating capture config and the
// session's own capture callbacks (also as b and e_2, the R8 names DispatchingRunnable uses).
package androidx.camera.core.impl

class SessionConfig {
    class Builder {
        @JvmField
        val captureConfig = CaptureConfig.Builder()

        @JvmField
        val sessionCallbacks: MutableList<Any?> = ArrayList()

        @JvmField
        val b = captureConfig

        @JvmField
        val e_2 = sessionCallbacks
    }
}
