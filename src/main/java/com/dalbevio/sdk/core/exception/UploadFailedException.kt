/*
 * Passes its message unchanged to FirmwareUpdateException and adds no formatting.
 */
package com.dalbevio.sdk.core.exception

class UploadFailedException(message: String): FirmwareUpdateException(message)
