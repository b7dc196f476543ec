/*
 * Coroutine body that logs a fixed debug-level "Scan stopped" line with its timestamp, then
 * filters it and sends it to every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class ScanStoppedLog(
    private val timestamp: Instant,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ScanStoppedLog(timestamp, completion as Continuation<Any?>)
    }

    /**
     * Runs the body at once on a fresh copy and returns Unit; invokeSuspend never suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (create(scope, continuation) as ScanStoppedLog).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val builder = StringBuilder("[")
        val formattedTimestamp = timestamp.format(
            Logger2.dateTimeFormat,
            Logger2.utcOffset
        )
        // The text is fixed apart from the time: "[<formatted time>] Scan stopped".
        val labeledMessage = builder.append(formattedTimestamp).append("] Scan stopped").toString()

        val filters = Logger2.filters
        val level = DebugLevel
        var message = labeledMessage
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                // Filters run in list order, each rewriting the previous result; with no filters,
                // the line passes unchanged.
                message = filter.formatMessage(level, message)
            }
        }

        for (sink in Logger2.sinks) {
            // Each sink receives the same final text.
            sink.log(level, message)
        }
        return Unit
    }
}
