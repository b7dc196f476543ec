package unnamed

import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun scanTimeoutWatcher(controller: ScanController, forScanning: Boolean) {
    // Only the non-scanning case waits five minutes, then clears the pending job.
    if (forScanning) return

    delay(5.minutes)

    controller.clearPendingJob()
    ZLogger.info { "Scan stopped due to inactivity" }
}

/** The scan monitor's collector: for each change of whether anyone scans, the inactivity wait. */
@Suppress("UNUSED_PARAMETER")
fun ScanTimeoutWatcher(controller: ScanController, continuation: kotlin.coroutines.Continuation<*>?): FlowCollector<Boolean> =
    FlowCollector { scanTimeoutWatcher(controller, it) }
