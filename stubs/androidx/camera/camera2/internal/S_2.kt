// Stand-in: Camera2CapturePipeline's ScreenFlashTask under its R8 name: d = the screen flash it
// applies (a: until a time, telling a listener once applied).
package androidx.camera.camera2.internal

class S_2(@JvmField val d: ScreenFlashUi) {
    fun interface ScreenFlashUi {
        fun a(expirationTimeMillis: Long, listener: Q_2?)
    }
}
