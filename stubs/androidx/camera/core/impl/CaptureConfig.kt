// Stand-in: CameraX's CaptureConfig: its Builder holds the capture callbacks of the config.
package androidx.camera.core.impl

class CaptureConfig {
    class Builder {
        @JvmField
        val callbacks: MutableList<Any?> = ArrayList()
    }
}
