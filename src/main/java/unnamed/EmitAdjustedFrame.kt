package unnamed

import kotlinx.coroutines.channels.ProducerScope

/**
 * Computes the level of a frame, reports it and sends the frame updated with that level.
 */
internal class EmitAdjustedFrame(
    private val source: LevelSource,
    private val filter: HasInlineFameFilters,
    private val resolver: TrackedMessage.Traced,
    private val sign: TrackedMessage.TypedResource.Some,
    private val output: ProducerScope<TransferData>
) {
    /**
     * Suspends until the output channel accepts the updated frame.
     */
    suspend operator fun invoke(frame: TransferData) {
        val progress = source(frame.data, filter)

        // Progress is reported before sending, so reporting never waits on the consumer.
        resolver.reportProgress(sign, filter, frame, progress)

        val result = frame.withProgress(progress)
        output.send(result)
    }

}
