/*
 * Logs a failed user creation at error level: the message is stamped with the instant in Logger's
 * format and offset, passed through each transformer in turn, and then sent to every sink.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.format
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@OptIn(ExperimentalTime::class)
internal fun CoroutineScope.logCreateUserFailure(instant: Instant) {
    var message = "[${
        instant.format(Logger.dateTimeFormat, Logger.utcOffset)
    }] ZCloud create user failed"
    if (Logger.transformers.isNotEmpty()) {
        for (transformer in Logger.transformers) {
            message = transformer.transform(ErrorLevel, message)
        }
    }
    for (sink in Logger.sinks) {
        sink.write(ErrorLevel, message)
    }
}
