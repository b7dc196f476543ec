package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when the firmware update is in an invalid state for the requested operation.
 */
class InvalidFirmwareUpdateStateException(message: String) : FirmwareUpdateException(message)
