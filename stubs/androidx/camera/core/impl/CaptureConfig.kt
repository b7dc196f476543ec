// Stand-in: CameraX's CaptureConfig: its Builder holds the capture callbacks of the config (also as
// f, the R8 name DispatchingRunnable uses).
package androidx.camera.core.impl

class CaptureConfig {
    class Builder {
        @JvmField
        val callbacks: MutableList<Any?> = ArrayList()

        @JvmField
        val f = callbacks
    }
}
