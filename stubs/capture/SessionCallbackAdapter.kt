// Stand-in: Camera2's session state callback adapter: stateCallback forwards to the framework
// callback it wraps.
package capture

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface

class SessionCallbackAdapter(callback: CameraCaptureSession.StateCallback) {
    val stateCallback = Forwarder(callback)

    class Forwarder(private val callback: CameraCaptureSession.StateCallback) {
        fun onSurfacePrepared(session: CameraCaptureSession?, surface: Surface?) = callback.onSurfacePrepared(session!!, surface!!)
    }
}
