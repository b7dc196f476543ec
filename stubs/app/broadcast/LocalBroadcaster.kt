// Stand-in: androidx's LocalBroadcastManager under the name app.headers.ValuesBuilder uses: the
// receivers of in-process broadcasts, one registry per application.
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * Only records receivers and their filters, one registry per application context. It has no
 * sendBroadcast, so nothing ever reaches a receiver, unlike androidx.
 */
class LocalBroadcaster private constructor() {
    private val receivers = mutableMapOf<BroadcastReceiver, MutableList<IntentFilter>>()

    @Synchronized
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        receivers.getOrPut(receiver) { mutableListOf() }.add(filter)
    }

    @Synchronized
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        receivers.remove(receiver)
    }

    companion object {
        private val instances = mutableMapOf<Context, LocalBroadcaster>()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LocalBroadcaster =
            instances.getOrPut(context.applicationContext) { LocalBroadcaster() }
    }
}
