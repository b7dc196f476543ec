/*
 * Writes one debug-level log line recording that firmware was marked as updated, with the given
 * code, version and architecture. The line is stamped with the caller's instant in Logger2's
 * shared format, passed through each filter in order and sent to every sink.
 */
package unnamed

import com.dalbevio.sdk.core.Version

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
internal class FirmwareUpdateLogger(
    private val timestamp: Instant,
    private val code: String,
    private val version: Version,
    private val arch: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sb = StringBuilder()
        sb.append("[")
        val formatted = timestamp.format(Logger2.timestampFormat, Logger2.utcOffset)
        sb.append(formatted)
        sb.append("] ")

        // Unlike the device loggers, this line gets no device identifier prefix.
        sb.append("ZCloud DFU: Marking firmware as updated - code=$code, version=$version, arch=$arch")
        var finalMessage = sb.toString()
        if (Logger2.filters.isNotEmpty()) {
            Logger2.filters.forEach { filter ->
                finalMessage = filter.formatMessage(DebugLevel, finalMessage)
            }
        }
        Logger2.sinks.forEach { sink ->
            sink.log(DebugLevel, finalMessage)
        }
    }

}
