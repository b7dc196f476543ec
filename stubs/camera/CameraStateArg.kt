// Stand-in: CameraX's CameraState as the camera plugin sends it: its type and error (null when
// none).
package camera

class CameraStateArg(val type: Type, val error: Any? = null) {
    enum class Type { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED }
}
