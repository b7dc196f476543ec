// Stand-in: Camera2's camera control (Camera2CameraControlImpl) under its R8 name, as Camera2
// interop holds it: the capture session's config is updated through updateSessionConfig.
package androidx.camera.camera2.internal

open class m_2 {
    var sessionUpdates = 0
        private set

    fun updateSessionConfig() {
        sessionUpdates++
    }
}
