package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when the installation of the firmware fails.
 */
class InstallationFailedException(message: String) : FirmwareUpdateException(message)
