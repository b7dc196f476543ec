// Stand-in: a library's task over a receiver and a context (ForwardingReceiver kind 5); its callers
// show no work of it, so it runs none.
package app.util

import android.content.Context

class ContextTask(@JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val context: Context?) : Runnable {
    override fun run() {}
}
