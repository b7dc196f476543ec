// Stands in for the default-argument forms of Datadog's InternalLogger.log under their R8 name:
// a logs for one target, b for a list of targets; a set bit 4 of the mask leaves onlyOnce false.
package com.datadog.android.api

object a_2 {
    @JvmStatic
    fun a(
        logger: InternalLogger,
        level: InternalLogger.Level,
        target: InternalLogger.Target,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        mask: Int,
    ) = logger.log(level, target, messageBuilder, throwable, if (mask and 16 != 0) false else onlyOnce)

    @JvmStatic
    fun b(
        logger: InternalLogger,
        level: InternalLogger.Level,
        targets: List<InternalLogger.Target>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        mask: Int,
    ) = logger.log(level, targets, messageBuilder, throwable, false)
}
