package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when the SDK fails to download the firmware file.
 */
class FirmwareDownloadFailedException(message: String) : FirmwareUpdateException(message)
