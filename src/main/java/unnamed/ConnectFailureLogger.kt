/*
 * A suspend block, run by launching it on a coroutine, that logs a failed connection at debug
 * level. It builds a timestamped line prefixed with the device id and passes it through each
 * Logger2 transform in order. Every sink then receives the final text.
 */
package unnamed

import androidx.camera.camera2.internal.F_2
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Instant

class ConnectFailureLogger(
    private val timestamp: Instant,
    private val error: Throwable,
    private val device: ModularDevice,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = F_2.r(Unit, "[")
        F_2.z(timestamp, Logger2.timestampFormat, Logger2.timestampOffset, builder, "] ")
        // The fixed text "connect failed" is combined with the throwable by Logger2, so the logged
        // detail depends on that formatter.
        val errorText = Logger2.formatError("connect failed", error)
        var message = builder.append(Logger2.prefixWith(device.id(), errorText)).toString()
        val level = DebugLevel
        // each transform receives the output of the previous one
        for (transform in Logger2.transforms) {
            message = transform.formatMessage(level, message)
        }
        for (sink in Logger2.sinks) {
            sink.log(level, message)
        }
    }
}
