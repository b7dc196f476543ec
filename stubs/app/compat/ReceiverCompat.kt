// Stand-in: androidx.core's ContextCompat.registerReceiver: registers with the export flag given.
package app.compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

object ReceiverCompat {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int) =
        context.registerReceiver(receiver, filter, flags)
}
