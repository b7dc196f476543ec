package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

// Logs, with a timestamp, that reading of messages starts
class ReadStartLogger(private val instant: Instant) : suspend (CoroutineScope) -> Unit {
  /** As Java callers build it, with a continuation it does not need. */
  constructor(instant: Instant, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : this(instant)

  override suspend operator fun invoke(scope: CoroutineScope) {
    // The timestamp comes from the instant captured at construction, not from when this coroutine
    // runs.
    var formatted = "[${instant.format(Logger2.timestampFormat, Logger2.utcOffset)}] starting to read messages"
    // Each filter gets the previous filter's output, so filter order shapes the final text.
    for (filter in Logger2.filters) {
      formatted = filter.formatMessage(DebugLevel, formatted)
    }
    for (sink in Logger2.sinks) {
      sink.log(DebugLevel, formatted)
    }
  }
}
