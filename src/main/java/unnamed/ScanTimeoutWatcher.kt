package unnamed

import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay

private suspend fun scanTimeoutWatcher(controller: ScanController, forScanning: Boolean) {
    // Only the non-scanning case waits five minutes, then clears the pending job.
    if (forScanning) return

    delay(5.minutes)

    controller.clearPendingJob()
    ZLogger.info { "Scan stopped due to inactivity" }
}
