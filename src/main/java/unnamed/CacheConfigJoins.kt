package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope

// The names CacheConfigLambda's roles use, joined to what the tree has.

/** The HTTP client's line (CacheConfigLambda 0): HttpClientLogger's debug line, taken at [time]. */
fun MessageLogTask(time: Instant, message: Any?): suspend CoroutineScope.() -> Unit =
    { HttpClientLogger(time, message as String).log(this) }

/** The HTTP client's logger (CacheConfigLambda 3): each line through CacheConfigLambda 0. */
@Suppress("UNUSED_PARAMETER")
class HttpLogger(kind: Int) : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) {
        CacheConfigLambda(0)(message)
    }
}

/** The MIN and MAX positions a range covers (CacheConfigLambda 7): the ranges statement's row. */
typealias AvailableRange = GetAvailableRangeByPositionRange
