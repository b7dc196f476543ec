// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu): DfuServiceController,
// the handle DfuServiceInitiator.start returns. abort() stops the upload where it is: the service
// sends nothing more and the listeners hear onDfuAborted for the device's address.
package no.nordicsemi.android.dfu

import java.util.concurrent.atomic.AtomicBoolean

class DfuServiceController internal constructor(private val deviceAddress: String) {
    private val ended = AtomicBoolean(false)

    @Volatile
    var isAborted: Boolean = false
        private set

    fun abort() {
        isAborted = true
        end { onDfuAborted(deviceAddress) }
    }

    /** A report while the upload runs; dropped once it has ended. */
    internal fun report(event: DfuProgressListenerAdapter.() -> Unit) {
        if (!ended.get()) DfuServiceListenerHelper.report(event)
    }

    /** The one last report of an upload (completed, aborted or failed). */
    internal fun end(event: DfuProgressListenerAdapter.() -> Unit) {
        if (ended.compareAndSet(false, true)) DfuServiceListenerHelper.report(event)
    }
}
