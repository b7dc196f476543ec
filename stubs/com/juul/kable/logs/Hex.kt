// Stand-in for Kable's (com.juul.kable.logs) Hex data processor: HexBuilder and, under its R8 name
// b, the function that renders logged bytes as hex.
package com.juul.kable.logs

import kotlin.uuid.Uuid

class HexBuilder {
    var separator: String = " "
    var lowerCase: Boolean = false
}

/** The bytes as two-digit hex joined by the builder's separator; the UUIDs are not shown. */
fun b(
    hex: HexBuilder,
    bytes: ByteArray,
    operation: Logging.DataProcessor.Operation,
    peripheral: Uuid,
    serviceUuid: Uuid,
    characteristicUuid: Uuid,
): String {
    val format = if (hex.lowerCase) "%02x" else "%02X"
    return bytes.joinToString(hex.separator) { format.format(it.toInt() and 0xFF) }
}

internal class HexProcessor(private val hex: HexBuilder) : Logging.DataProcessor {
    override fun process(
        bytes: ByteArray,
        operation: Logging.DataProcessor.Operation,
        peripheral: Uuid,
        serviceUuid: Uuid,
        characteristicUuid: Uuid,
    ): String = b(hex, bytes, operation, peripheral, serviceUuid, characteristicUuid)
}
