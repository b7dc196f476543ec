// Stand-in: Camera2CameraImpl's InternalState under its R8 name.
package androidx.camera.camera2.internal

enum class w_2 {
    INITIALIZED,
    PENDING_OPEN,
    OPENING,
    OPENED,
    CONFIGURED,
    CLOSING,
    REOPENING_QUIRK,
    REOPENING,
    RELEASING,
    RELEASED,
}
