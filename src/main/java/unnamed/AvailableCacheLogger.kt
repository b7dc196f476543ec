/*
 * Builds a debug entry from the stored timestamp and the labelled available cache value. It passes
 * the entry through every Logger2 filter in turn, then hands the result to each Logger2 sink.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

// Logs, with a timestamp, the available cache value
class AvailableCacheLogger(
  private val instant: Instant,
  private val detailsRef: kotlin.jvm.internal.w_2
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val builder = StringBuilder("[")
    builder.append(instant.format(Logger2.timestampFormat, Logger2.utcOffset)).append("] ")
    builder.append(Logger2.labelValue(detailsRef.a, "Available cache"))
    var formatted = builder.toString()
    // Each filter receives the previous filter's output.
    for (filter in Logger2.filters) {
      formatted = filter.formatMessage(DebugLevel, formatted)
    }
    for (sink in Logger2.sinks) {
      sink.log(DebugLevel, formatted)
    }
  }
}
