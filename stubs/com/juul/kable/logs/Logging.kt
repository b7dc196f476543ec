// Stand-in for Kable's (com.juul.kable.logs) Logging configuration and its DataProcessor, which
// turns the bytes of a read, write or notification into log text.
package com.juul.kable.logs

import kotlin.uuid.Uuid

class Logging {
    enum class Level { Warnings, Events, Data }

    var level: Level = Level.Warnings
    var identifier: String? = null
    var data: DataProcessor = HexProcessor(HexBuilder())

    fun interface DataProcessor {
        fun process(
            bytes: ByteArray,
            operation: Operation,
            peripheral: Uuid,
            serviceUuid: Uuid,
            characteristicUuid: Uuid,
        ): String

        enum class Operation { Read, Write, Change }
    }

    /** Writes an event line to java.util.logging ("com.juul.kable") at the configured level. */
    internal fun event(message: () -> String) {
        if (level >= Level.Events) julLogger.info("${identifier?.let { "[$it] " } ?: ""}${message()}")
    }

    internal fun warn(message: () -> String) {
        julLogger.warning("${identifier?.let { "[$it] " } ?: ""}${message()}")
    }

    internal fun data(
        bytes: ByteArray,
        operation: DataProcessor.Operation,
        peripheral: Uuid,
        serviceUuid: Uuid,
        characteristicUuid: Uuid,
    ) {
        if (level >= Level.Data) {
            event { "$operation $characteristicUuid: ${data.process(bytes, operation, peripheral, serviceUuid, characteristicUuid)}" }
        }
    }

    private companion object {
        val julLogger: java.util.logging.Logger = java.util.logging.Logger.getLogger("com.juul.kable")
    }
}
