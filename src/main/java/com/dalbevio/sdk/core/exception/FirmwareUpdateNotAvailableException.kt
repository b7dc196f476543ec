package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a firmware update is requested, but no update is available.
 */
class FirmwareUpdateNotAvailableException(message: String) : FirmwareUpdateException(message)
