package com.dalbevio.dfu

import com.dalbevio.sdk.core.device.Device
import kotlin.time.Instant
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import unnamed.Logger

/**
 * String-building helpers of the DFU log lines: each appends to the caller's builder and returns
 * all it holds.
 */
internal object LogFormat {
    /** Appends [message] tagged with the device's id, then [suffix]. */
    @JvmStatic
    fun deviceMessage(device: Device, message: String, builder: StringBuilder, suffix: String): String {
        builder.append(Logger.prefixWith(device.id(), message))
        builder.append(suffix)
        return builder.toString()
    }

    /** Appends [message] with the error's message, then [suffix]. */
    @JvmStatic
    fun errorMessage(message: String, error: Throwable, builder: StringBuilder, suffix: String): String {
        builder.append(Logger.formatError(message, error))
        builder.append(suffix)
        return builder.toString()
    }

    /** Appends [time] in [format] at [offset], then [suffix]. */
    @JvmStatic
    fun timestampedMessage(
        time: Instant,
        offset: UtcOffset,
        format: DateTimeFormat<DateTimeComponents>,
        builder: StringBuilder,
        suffix: String,
    ): String {
        builder.append(time.format(format, offset))
        builder.append(suffix)
        return builder.toString()
    }
}
