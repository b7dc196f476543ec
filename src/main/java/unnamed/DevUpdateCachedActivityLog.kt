/*
 * Coroutine body that writes one info-level line about a cached activity. It formats the
 * timestamp, adds the activity's stop reason and total, passes the text through every Logger2
 * filter in order and hands the result to each sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class DevUpdateCachedActivityLog(
    private val timestamp: Instant,
    completion: Continuation<Any?>?,
    private val activity: MetadataMessage
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return DevUpdateCachedActivityLog(timestamp, completion as Continuation<Any?>, activity)
    }

    /**
     * Runs the body at once on a fresh copy and returns Unit; invokeSuspend never suspends.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (create(scope, continuation) as DevUpdateCachedActivityLog).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val builder = StringBuilder("[")
        // Uses Logger2's shared pattern and offset, so every line carries the same time format.
        val formattedTimestamp = timestamp.format(Logger2.dateTimeFormat, Logger2.utcOffset)
        builder.append(formattedTimestamp).append("] ")
        // For example, stop reason r and total 12 give "[<time>] Dev Update Cached Activity: r -
        // 12".
        val activityLabel = "Dev Update Cached Activity: ${activity.stopReason} - ${activity.totalMems}"

        val labeledMessage = builder.append(activityLabel).toString()
        val filters = Logger2.filters
        val level = InfoLevel
        var message = labeledMessage
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                message = filter.formatMessage(level, message)
            }
        }

        for (sink in Logger2.sinks) {
            sink.log(level, message)
        }
        return Unit
    }
}
