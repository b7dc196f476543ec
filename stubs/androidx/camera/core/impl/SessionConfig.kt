// Stand-in: CameraX's SessionConfig: its Builder holds the repeating capture config and the
// session's own capture callbacks.
package androidx.camera.core.impl

class SessionConfig {
    class Builder {
        @JvmField
        val captureConfig = CaptureConfig.Builder()

        @JvmField
        val sessionCallbacks: MutableList<Any?> = ArrayList()
    }
}
