/*
 * Writes an info-level line announcing the start of a download, built from a marker config, a
 * cache handle, a device side and a shared info value. invoke runs create and then invokeSuspend
 * in one call, so nothing suspends. The text is composed through DeviceProtocol.formatLogMessage,
 * passed through the handler transforms in order, and sent to every sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

internal class LogDownloadStart(val timestamp: Instant, completion: Continuation<Any?>?,
                                 val config: SensorMarker, val target: CacheHandle, val side: DeviceSide,
                                 val info: kotlin.jvm.internal.Ref.ObjectRef<Any?>
) : SuspendLambda(2, completion), Function2<LogScope, Continuation<Unit>, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val infoRef = info
        val markerConfig = config
        val cacheTarget = target
        // The copy shares the same ObjectRef instance rather than its current element, which keeps
        // that late read intact.
        return LogDownloadStart(timestamp, completion as Continuation<Any?>, markerConfig, cacheTarget, side, infoRef)
    }

    override fun invoke(p1: LogScope, p2: Continuation<Unit>): Any? {
        val lambda = create(p1, p2) as LogDownloadStart
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = androidx.camera.camera2.internal.F_2.r(result, "[")
        val dateTimeFormat: DateTimeFormat<DateTimeComponents> = Logger2.dateTimeFormat
        val utcOffset: UtcOffset = Logger2.utcOffset
        androidx.camera.camera2.internal.F_2.z(timestamp, dateTimeFormat, utcOffset, builder, "] ")
        val label: String = Logger2.labelValue(info.element, "Starting download with")
        var message = builder.append(DeviceProtocol.formatLogMessage(config, target, side, label)).toString()
        val handlers = Logger2.handlers
        var empty = handlers.isEmpty()
        val level = InfoLevel
        if (!empty) {
            for (transform in handlers) {
                message = transform.formatMessage(level, message)
            }
        }
        for (sink in Logger2.sinks) {
            sink.log(level, message)
        }
        return Unit
    }
}
