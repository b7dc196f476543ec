package unnamed

import kotlinx.coroutines.channels.ProducerScope

/**
 * Computes the progress for each received reading, reports it to the transfer manager
 * and forwards the updated data to the collector.
 */
class UpdateReadingContinuation(
    private val calculator: ProgressCalculator,
    private val cacheHandle: CacheHandle,
    private val transferManager: TransferManager,
    private val sensorMarker: SensorMarker,
    private val collector: ProducerScope<Any?>
) : suspend (TransferData) -> Unit {

    /**
     * Progress is calculated once, so the reported value and the forwarded value always match.
     */
    override suspend fun invoke(data: TransferData) {
        val progress = calculator.calculate(data.segment, cacheHandle)
        // Reporting happens before forwarding, so the manager sees this progress before the
        // collector gets the data.
        transferManager.reportProgress(
            sensorMarker,
            cacheHandle,
            data,
            progress
        )
        val updatedData = data.withProgress(progress)
        collector.send(updatedData)
    }
}
