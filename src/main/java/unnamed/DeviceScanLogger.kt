package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format

/**
 * Writes one DEBUG line, "[time] " plus the labelled descriptor. The time is the instant passed
 * in, not when the line is written.
 */
internal class DeviceScanLogger(
  private val timestamp: Instant,
  private val descriptor: ModuleDescriptor,
) : suspend (CoroutineScope) -> Unit {
  /** As Java callers build it, with a continuation it does not need. */
  constructor(timestamp: Instant, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?, descriptor: ModuleDescriptor) :
    this(timestamp, descriptor)

  override suspend operator fun invoke(logScope: CoroutineScope): Unit {
    var message: String = buildString {
      append("[")
      append(timestamp.format(Logger.timestampFormat, Logger.utcOffset))
      append("] ")
      append(Logger.labelValue(descriptor, "Scanned device"))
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
