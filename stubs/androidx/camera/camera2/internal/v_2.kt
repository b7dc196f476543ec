// Stand-in: a CameraX camera2 timeout runnable under its R8 name: when it runs, the session
// holder's flag (owner.second, an AtomicBoolean) says the time ran out.
package androidx.camera.camera2.internal

import app.ralbedor.PluginHandler
import java.util.concurrent.atomic.AtomicBoolean

class v_2(private val owner: PluginHandler, private val kind: Int) : Runnable {
    override fun run() {
        (owner.second as AtomicBoolean).set(true)
    }
}
