package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when the initiation process for firmware update fails.
 */
class InitiationFailedException(message: String) : FirmwareUpdateException(message)
