/*
 * Runs one download as a suspend function receiving a Wb.z_2. It rejects EmptyRange requests and
 * logs the request without waiting for the log to finish. Next it looks up a transfer handler and
 * awaits the range of data that is available. It rejects an UnavailableRange, then runs
 * TransferRangeRequest with the handler, range, scope and side.
 */
package unnamed

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException

import kotlin.jvm.internal.Ref
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import kotlinx.datetime.format

internal class DownloadJob(
    private val request: CacheHandle,
    private val downloader: TransferManager,
    private val target: SensorMarker
) : suspend (Wb.z_2) -> Unit {

    @OptIn(ExperimentalTime::class)
    override suspend fun invoke(scope: Wb.z_2) {
        if (request is EmptyRange) throw IncorrectArgumentsException("Invalid download request: $request")
        // The side is read once, so the log line and the transfer both use the same value.
        val side = DeviceSides.currentSide()
        // The message is built only when there is at least one sink and Logger2.level.priority is
        // 2 or more.
        if (Logger2.sinks.isNotEmpty() && 2 <= Logger2.level.priority) {
            // The time is taken before launching, so the line shows when the download started
            // rather than when the logging coroutine runs.
            val timestamp = Clock.System.now()
            // Launching on Logger2.scope means the download does not wait for formatting, filters
            // or sinks.
            Logger2.scope.launch {
                val sb = StringBuilder()
                sb.append("[")
                val formatted = timestamp.format(Logger2.timestampFormat, Logger2.utcOffset)
                sb.append(formatted)
                sb.append("] ")
                val message = Logger2.labelValue(
                    request,
                    "Downloading $target with"
                )
                sb.append(DeviceProtocol.formatLogMessage(target, request, side, message))

                var finalMessage = sb.toString()
                if (Logger2.filters.isNotEmpty()) {
                    Logger2.filters.forEach { filter ->
                        finalMessage = filter.formatMessage(InfoLevel, finalMessage)
                    }
                }

                Logger2.sinks.forEach { sink ->
                    sink.log(InfoLevel, finalMessage)
                }
            }
        }
        val handler: TransferSession = downloader.findTransferHandler(
            request,
            target
        )
        // Shared holder so the transfer can replace the range it works on
        val rangeRef = Ref.ObjectRef<Any?>()
        rangeRef.element = downloader.awaitData(target, request, handler)
        val availableRange = rangeRef.element
        if (availableRange is UnavailableRange) {
            throw IncorrectStateException("Invalid available range: $availableRange")
        }
        val job = TransferRangeRequest(
            downloader, 
            rangeRef, 
            target, 
            handler, 
            availableRange as CacheHandle, 
            scope, 
            request, 
            side
        )
        // coroutineScope suspends until the job and every coroutine it launches have finished, and
        // it rethrows their failure to the caller.
        coroutineScope(job)
    }
}
