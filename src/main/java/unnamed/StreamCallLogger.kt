/*
 * Builds a verbose-level line for a stream call, with the stream id, the method name, a result and
 * the argument. It runs the line through each transformer and writes it to every sink.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

internal class StreamCallLogger(
    private val timestamp: Instant,
    private val streamId: Long,
    private val methodNameHolder: Ref.ObjectRef<Any>,
    private val resultProvider: () -> Any?,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The name holder and result provider are read only when this block runs, so the line
        // shows their values at that moment rather than at construction.
        var message = "[${timestamp.format(Logger.timestampFormat, Logger.utcOffset)}] " +
                "\u2b95 <stream-${streamId}> ${methodNameHolder.element}() ${resultProvider()} - $argument"
        for (transformer in Logger.transformers) {
            message = transformer.transform(VerboseLevel, message)
        }
        for (sink in Logger.sinks) {
            sink.write(VerboseLevel, message)
        }
    }
}
