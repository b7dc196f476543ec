/*
 * Parses a device QR code into ParsedQRCode and picks the format by length: over 70 characters is
 * read as GS1 fields, and anything shorter as three newline-separated lines. Either result then
 * has its serial and both MAC addresses checked, and any failed check throws
 * IllegalArgumentException.
 */
@file:JvmName("ParsedQRCodeKt")

package com.dalbevio.sdk.device

import unnamed.SensorPayloadCodec

private const val GS1_SEPARATOR = '\u001D'
private const val GS1_EXPECTED_PARTS = 4
private const val SIMPLE_EXPECTED_PARTS = 3
private val DEVICE_SERIAL_PATTERN = Regex("^(ZT[\\d]+)-((?:BA|PS|XX)[A-Z][ISX][LRx])(?:-(\\d{2}[A-Z][a-zA-Z]))?-(1[5-9]|[2-7][0-9]|80)+(0[1-9]|[1-4][0-9]|5[0-3])+(\\d{4,5})$")

private fun parseSimpleFormat(code: String): ParsedQRCode {
    // Removing carriage returns lets CRLF input split like LF, but a trailing newline adds an
    // empty fourth part and fails the size check.
    val parts = code.replace(Regex("[\r]"), "").split("\n")

    if (parts.size != SIMPLE_EXPECTED_PARTS) {
        throw IllegalArgumentException("Invalid QR code size")
    }

    return ParsedQRCode(
        serial = parts[0].trim(),
        leftMacAddress = parts[1].trim(),
        rightMacAddress = parts[2].trim()
    )
}

private fun parseGS1Format(code: String): ParsedQRCode {
    // Empty parts are dropped, so leading or doubled separators don't count toward the four
    // fields.
    val parts = code.split(GS1_SEPARATOR)
        .filter { it.isNotEmpty() }

    if (parts.size != GS1_EXPECTED_PARTS) {
        throw IllegalArgumentException("Invalid QR code size")
    }

    // Each field loses its prefix, three characters for the serial and two otherwise, and
    // identifier keeps at most its last 14 characters.
    return ParsedQRCode(
        identifier = parts[0].drop(2).takeLast(14),
        serial = parts[1].drop(3),
        leftMacAddress = parts[2].drop(2).replace("|", ""),
        rightMacAddress = parts[3].drop(2).replace("|", "")
    )
}

fun parseQRCode(code: String): ParsedQRCode {
    val parsed = if (code.length > 70) {
        parseGS1Format(code)
    } else {
        parseSimpleFormat(code)
    }

    validateParsedContent(parsed)
    return parsed
}

private fun validateParsedContent(content: ParsedQRCode) {
    if (!content.serial.matches(DEVICE_SERIAL_PATTERN)) {
        throw IllegalArgumentException("Invalid serial number format")
    }

    if (!SensorPayloadCodec.isValidMacAddress(content.leftMacAddress)) {
        throw IllegalArgumentException("Invalid left MAC address format")
    }

    if (!SensorPayloadCodec.isValidMacAddress(content.rightMacAddress)) {
        throw IllegalArgumentException("Invalid right MAC address format")
    }
}
