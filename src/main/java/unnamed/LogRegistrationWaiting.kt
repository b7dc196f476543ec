/*
 * Builds a timestamped "waiting for registration" debug line for the device id, passes it through
 * each log transformer in order, and writes the result to every log output.
 */
package unnamed

import kotlin.time.Instant
import kotlinx.datetime.format

internal class LogRegistrationWaiting(
    private val timestamp: Instant,
    private val registry: ModularDevice
) {

    fun log() {
        var message = "[${timestamp.format(dateTimeFormat, utcOffset)}] " +
                registry.id().prefixWith("waiting for registration")
        // Each transformer may rewrite the message before it reaches the outputs
        if (logTransformers.isNotEmpty()) {
            for (transformer in logTransformers) {
                message = transformer.transform(DebugLevel.Debug, message)
            }
        }
        // Outputs receive only the final transformed text.
        for (output in logOutputs) {
            output.write(DebugLevel.Debug, message)
        }
    }

}
