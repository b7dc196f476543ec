/*
 * Applies a user mapper chosen by each RUM or telemetry event's runtime type, then one post-check
 * settles the result. View events always come back as the original instance; otherwise a null
 * result or a different instance drops the event, and only the same instance is returned. For
 * errors where w.f is true, a null from the mapper is logged and replaced by the input.
 */
package app.rum.event

import com.datadog.android.api.InternalLogger
import com.datadog.android.event.EventMapper
import com.datadog.android.rum.model.ActionEvent
import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.LongTaskEvent
import com.datadog.android.rum.model.ResourceEvent
import com.datadog.android.rum.model.ViewEvent
import com.datadog.android.rum.model.VitalEvent
import com.datadog.android.telemetry.model.TelemetryConfigurationEvent
import com.datadog.android.telemetry.model.TelemetryDebugEvent
import com.datadog.android.telemetry.model.TelemetryErrorEvent
import com.datadog.android.telemetry.model.TelemetryUsageEvent

/**
 * Being a data class, two instances are equal when all seven mappers and the logger are equal.
 */
data class RumEventMapper(
    private val viewEventMapper: EventMapper<Any>,
    private val errorEventMapper: EventMapper<Any>,
    private val resourceEventMapper: EventMapper<Any>,
    private val actionEventMapper: EventMapper<Any>,
    private val longTaskEventMapper: EventMapper<Any>,
    private val vitalEventMapper: EventMapper<Any>,
    private val telemetryConfigurationMapper: EventMapper<Any>,
    private val internalLogger: InternalLogger,
) : EventMapper<Any> {

    override fun map(event: Any): Any? {
        var processedEvent: Any? = event

        // Kept as a flag because the post-check below must know the input type after
        // processedEvent has been replaced.
        val isViewEvent = event is ViewEvent
        if (isViewEvent) {
            processedEvent = viewEventMapper.map(event)
        } else if (event is ActionEvent) {
            processedEvent = actionEventMapper.map(event)
        } else if (event is ErrorEvent) {
            // Only a value of exactly true takes this branch; false or null goes to the plain
            // mapping below, where a null result drops the error.
            if (event.w.f == true) {
                // a crash cannot be dropped: the original event is kept when the mapper returns null
                processedEvent = errorEventMapper.map(event) ?: run {
                    internalLogger.log(
                        InternalLogger.Level.WARN,
                        InternalLogger.Target.USER,
                        { NullEventMessage }
                    )
                    event
                }
            } else {
                processedEvent = errorEventMapper.map(event)
            }
        } else if (event is ResourceEvent) {
            processedEvent = resourceEventMapper.map(event)
        } else if (event is LongTaskEvent) {
            processedEvent = longTaskEventMapper.map(event)
        } else if (event is VitalEvent) {
            processedEvent = vitalEventMapper.map(event)
        } else if (event is TelemetryConfigurationEvent) {
            processedEvent = telemetryConfigurationMapper.map(event)
        } else if (event is TelemetryDebugEvent || event is TelemetryUsageEvent || event is TelemetryErrorEvent) {
            // Telemetry debug, usage and error events skip mapping and pass through unchanged.
            processedEvent = event
        } else {
            // processedEvent still holds the input here, so after this warning an unsupported
            // event reaches the last branch and is returned as is.
            internalLogger.log(
                InternalLogger.Level.WARN,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                { eventMessage(event, "is not supported by the RumEventMapper") }
            )
        }

        // view events must always come back as the same instance
        if (isViewEvent && (processedEvent == null || processedEvent !== event)) {
            // E.g. a view mapper returning null or a copy is logged as an error and the input
            // instance is returned instead.
            internalLogger.log(InternalLogger.Level.ERROR, InternalLogger.Target.USER, {
                eventMessage(
                    event,
                    "A ViewEvent mapper MUST NOT filter out / modify the view event instances"
                )
            })
            processedEvent = event
        } else if (processedEvent == null) {
            internalLogger.log(InternalLogger.Level.INFO, InternalLogger.Target.USER, {
                eventMessage(event, "was dropped by the RumEventMapper")
            })
            processedEvent = null
        } else if (processedEvent !== event) {
            // A mapper that returns a new object, even a valid one, causes the event to be
            // dropped, not forwarded.
            internalLogger.log(InternalLogger.Level.WARN, InternalLogger.Target.USER, {
                eventMessage(event, "was changed by the RumEventMapper")
            })
            processedEvent = null
        } else {
            processedEvent = event
        }
        return processedEvent
    }

    companion object {
        private const val NullEventMessage =
            "RumEventMapper: the ErrorEvent mapper returned null for a crash, the original event is kept"

        /**
         * E.g. an ErrorEvent with "was dropped by the RumEventMapper" gives "RumEventMapper: was
         * dropped by the RumEventMapper (ErrorEvent)".
         */
        private fun eventMessage(event: Any, message: String): String =
            "RumEventMapper: $message (${event.javaClass.simpleName})"
    }
}
