package com.dalbevio.sdk.core.exception

/**
 * Base exception for firmware update-related errors in the Dalbevio SDK.
 */
abstract class FirmwareUpdateException(message: String) : DalbevioException(message)
