// Stand-in: Camera2's camera control (Camera2CameraControlImpl) under its R8 name: its capture
// result listeners (a adds one), the session config it updates (updateSessionConfig, G).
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

    fun G() = updateSessionConfig()
}
