// Stand-in: an R8-merged close action of a plugin's flows; kind 1, the one built, unregisters the
// broadcast receiver it was given from the application context.
package app.cleanup

import android.content.BroadcastReceiver
import app.http.HttpRequestUtils

class ReceiverCloseAction(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        check(kind == 1) { "no close action of kind $kind" }
        HttpRequestUtils.applicationContext.unregisterReceiver(target as BroadcastReceiver)
    }
}
