// Stand-in: Camera2's camera control (Camera2CameraControlImpl) under its R8 name: its capture
// result listeners (a adds one, C removes one), the session config it updates (updateSessionConfig;
// G: returns the update's number), i = its zoom control, e = its camera's characteristics,
// x = the auto focus mode it supports nearest to the one asked for.
package androidx.camera.camera2.internal

open class m_2 {
    val captureResultListeners = ArrayList<Any>()

    var sessionUpdates = 0
        private set

    fun a(listener: Any) {
        captureResultListeners.add(listener)
    }

    fun updateSessionConfig() {
        sessionUpdates++
    }

    fun G(): Long {
        updateSessionConfig()
        return sessionUpdates.toLong()
    }

    @JvmField
    val i = ZoomControl()

    @JvmField
    var e = CameraCharacteristicsCompat(emptyMap())

    fun C(listener: Any?) {
        captureResultListeners.remove(listener)
    }

    fun x(preferredMode: Int): Int {
        val modes = e.a(android.hardware.camera2.CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES) as IntArray? ?: return 0
        return when {
            preferredMode in modes -> preferredMode
            4 in modes -> 4
            1 in modes -> 1
            else -> 0
        }
    }
}
