/*
 * Holds a serial and two MAC addresses read from a QR code; identifier defaults to null.
 */
package com.dalbevio.sdk.device

data class ParsedQRCode(
    val serial: String,
    val leftMacAddress: String,
    val rightMacAddress: String,
    val identifier: String? = null
)
