/*
 * A suspend block that logs, at error level, a failure to link a device to a user, including the
 * numeric HTTP status. The timestamped line runs through each Logger2 transform in order, and then
 * every sink receives it.
 */
package unnamed

import androidx.camera.camera2.internal.F_2
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Instant

class LinkFailureLogger2(
    private val timestamp: Instant,
    private val status: HttpStatusCode,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val builder = F_2.r(Unit, "[")
        F_2.z(timestamp, Logger2.timestampFormat, Logger2.timestampOffset, builder, "] ")
        // status.value is the numeric code, so a 404 status produces the text "HTTP 404".
        var message = builder.append("NimbusHub link device to user failed: HTTP " + status.value).toString()
        val level = ErrorLevel
        // each transform receives the output of the previous one
        for (transform in Logger2.transforms) {
            message = transform.formatMessage(level, message)
        }
        for (sink in Logger2.sinks) {
            sink.log(level, message)
        }
    }
}
