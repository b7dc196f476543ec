package unnamed

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

/**
 * Writes one DEBUG line, "[time] " plus the source-prefixed text, stamped with the instant passed
 * in.
 */
internal class PassiveSourceLogger(
  private val timestamp: Instant,
  private val source: String,
) : suspend (CoroutineScope) -> Unit {
  /** As Java callers build it, with a continuation it does not need. */
  constructor(timestamp: Instant, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?, source: String) :
    this(timestamp, source)

  override suspend operator fun invoke(logScope: CoroutineScope): Unit {
    var message: String = buildString {
      append("[")
      append(timestamp.format(Logger.timestampFormat, Logger.utcOffset))
      append("] ")
      append(Logger.prefixWith(prefix = source, text = "using passive source"))
    }
    val level: LogLevel = LogLevel.DEBUG
    // Interceptors may rewrite the line before it reaches the sinks.
    if (Logger.interceptors.isNotEmpty()) {
      for (interceptor in Logger.interceptors) {
        // Each interceptor receives the previous one's output, so list order decides the final
        // text.
        message = interceptor.intercept(level, message)
      }
    }
    for (sink in Logger.sinks) {
      sink.log(level, message)
    }
  }
}
