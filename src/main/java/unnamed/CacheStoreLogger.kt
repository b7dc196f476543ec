package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

/**
 * EventCache's debug line for a fetched message it keeps; the time is taken when the message came.
 */
class CacheStoreLogger(
    val timestamp: Instant,
    val message: Message,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger.emitLine(timestamp, DebugLevel, "caching ${message::class.simpleName}: $message")
    }
}
