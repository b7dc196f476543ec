/*
 * Writes one debug log line for a successful activity sync. It combines the stored instant, the
 * activity response's string form and the id held in the shared reference.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

class ActivitySyncSuccessLog(
    private val timestamp: Instant,
    private val activity: ActivityCreateResponse,
    private val activityResult: Ref.ObjectRef<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The reference's element is read only when the block runs, so the line shows whatever was
        // stored there by then, even if it was set after construction.
        var prefixWith: String = "[" + timestamp.format(
            Logger.Config.timestampFormat,
            Logger.Config.utcOffset
        ) + "] " + ("ZCloud activity sync SUCCESS: " + activity + ", activityId=" + activityResult.element)
        val filters = Logger.Config.filters
        if (filters.isNotEmpty()) {
            for (filter in filters) {
                prefixWith = filter.formatMessage(LogLevel.Debug, prefixWith)
            }
        }
        for (sink in Logger.Config.sinks) {
            sink.printEntry(LogLevel.Debug, prefixWith)
        }
    }
}
