// Stand-in: an R8-merged resolver of Camera2's camera control: kind 1 updates the session config
// and completes.
package androidx.camera.camera2.internal

import app.concurrent.CompletionCallback
import app.concurrent.FutureCallback

class g_2(private val control: m_2, private val kind: Int) : FutureCallback {
    override fun apply(completer: CompletionCallback): Any {
        control.updateSessionConfig()
        completer.set(null)
        return "updateSessionConfigAsync"
    }
}
