package com.dalbevio.dfu.exception

import com.dalbevio.sdk.core.exception.CommunicationException
import com.dalbevio.sdk.core.exception.ConnectionException
import com.dalbevio.sdk.core.exception.FirmwareUpdateCommunicationException
import com.dalbevio.sdk.core.exception.FirmwareUpdateException
import com.dalbevio.sdk.core.exception.GeneralFirmwareUpdateException
import com.dalbevio.sdk.core.exception.PeerNotAvailableException
import com.dalbevio.sdk.core.exception.DalbevioException
import com.dalbevio.sdk.core.exception.formatCause

/**
 * Maps any failure to the exception reported for a firmware update. Instances of
 * FirmwareUpdateException or PeerNotAvailableException are returned unchanged, and the cast
 * assumes both are DalbevioException. Every other type gets a new exception carrying only its
 * message, or "Unknown cause" when that is null.
 */
fun Throwable.asFirmwareUpdateException(): DalbevioException =
    when (this) {
        is FirmwareUpdateException,
        is PeerNotAvailableException -> this as DalbevioException

        is CommunicationException ->
            FirmwareUpdateCommunicationException(
                formatCause(
                    "Having communication issues during firmware update, please check if the device is powered on and in range.",
                    message ?: "Unknown cause",
                    null,
                ),
            )

        is ConnectionException ->
            FirmwareUpdateCommunicationException(
                formatCause(
                    "Connection issues occurred during firmware update, please ensure the device is connected properly.",
                    message ?: "Unknown cause",
                    null,
                ),
            )

        else ->
            GeneralFirmwareUpdateException(
                formatCause(
                    "Firmware update failed",
                    message ?: "Unknown cause",
                    null,
                ),
            )
    }
