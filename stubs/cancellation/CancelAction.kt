// Stand-in: CameraX's HandlerScheduledFuture cancellation (kind 1): a cancelled future's task
// (owner.third) is taken off its handler (owner.first).
package cancellation

import android.os.Handler
import app.ralbedor.PluginHandler

class CancelAction(private val owner: PluginHandler, private val kind: Int) : Runnable {
    override fun run() {
        (owner.first as Handler).removeCallbacks(owner.third as Runnable)
    }
}
