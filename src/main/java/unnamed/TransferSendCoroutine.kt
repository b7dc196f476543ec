package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.printTrace
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Continuously receives segments from the [requests] channel and stores them in the database.
 *
 * Failures are traced and logged, after which the loop continues with the next segment.
 */
internal suspend fun DiskCacheManager.transferSend() {

    // Each pass handles one segment, and a failure drops only that segment.
    while (true) {

        try {

            // Suspends until a segment is available
            val segment = requests.receive()

            // Only the two known transfer types map to stored strings; any other type throws and
            // the segment is skipped.
            val typeString: String = when (segment.transferType) {
                Settings2 -> "RawData"
                ProcessedTransferType -> "ProcessedData"
                else -> throw IllegalArgumentException("Unknown transfer type")
            }
            // A missing real timestamp throws here, so that segment is never inserted.
            val realTimestamp = segment.timestamps.realTimestamp!!
            // Only Left and Right are stored; any other side rejects the segment.
            val side: String = when (segment.side) {
                DeviceSide.Left -> "Left"
                DeviceSide.Right -> "Right"
                else -> throw IllegalArgumentException("Unknown device side")
            }

            // Database interaction
            queries.insertSegment(
                segment.id,
                segment.position,
                segment.index,
                typeString,
                segment.parent,
                segment.deviceId,
                segment.size.toLong(),
                segment.timestamps.deviceTimestamp,
                realTimestamp,
                segment.createdAt,
                segment.data,
                side
            )

        } catch (e: ClosedReceiveChannelException) {
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Trace failure
            e.printTrace()

            // Log the failure
            Logger.error { "Failed to store transfer segment: $e" }
        }
    }
}

/**
 * The consumer DiskCacheManager launches for its requests channel.
 */
internal class TransferSendCoroutine(private val manager: DiskCacheManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.transferSend()
}
