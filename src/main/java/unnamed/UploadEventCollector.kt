/*
 * Collects upload events. Progress and completion are logged through blocks launched in the
 * background, and completion also sets the uploadDone flag shared with the caller. A failure
 * rethrows its error, which ends the collection.
 */
package unnamed

import com.dalbevio.sdk.api.UploadEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

    internal class UploadEventCollector(
        private val uploadDone: Ref.BooleanRef
    ) : FlowCollector<UploadEvent> {
        override suspend fun emit(value: UploadEvent) {
            when (value) {
                is UploadEvent.Progress -> {
                    // Logging happens only when a sink exists and the minimum level priority is at
                    // least 3. Launching keeps emit from waiting on the write.
                    if (Logger.sinks.isNotEmpty() && 3 <= Logger.minLevel.priority) {
                        val timestamp = Logger.clock.now()
                        Logger.scope.launch(block = UploadProgressLogger(timestamp, value))
                    }
                }

                is UploadEvent.Completed -> {
                    if (Logger.sinks.isNotEmpty() && 3 <= Logger.minLevel.priority) {
                        val timestamp = Logger.clock.now()
                        Logger.scope.launch(block = UploadCompletedLogger(timestamp, value))
                    }
                    // The flag is set whether or not the completion was logged.
                    uploadDone.element = true
                }

                is UploadEvent.Failed -> {
                    throw value.error
                }
            }
        }
    }
