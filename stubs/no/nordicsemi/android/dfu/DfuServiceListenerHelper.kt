// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu): DfuServiceListenerHelper,
// where progress listeners register. The library delivers its service's progress as broadcasts;
// here the running DfuBaseService hands each report straight to every listener registered, with
// the device address it was started for.
package no.nordicsemi.android.dfu

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList

object DfuServiceListenerHelper {
    private val listeners = CopyOnWriteArrayList<DfuProgressListenerAdapter>()

    @JvmStatic
    fun registerProgressListener(context: Context, listener: DfuProgressListenerAdapter) {
        if (listener !in listeners) listeners.add(listener)
    }

    @JvmStatic
    fun unregisterProgressListener(context: Context, listener: DfuProgressListenerAdapter) {
        listeners.remove(listener)
    }

    internal fun report(event: DfuProgressListenerAdapter.() -> Unit) = listeners.forEach(event)
}
