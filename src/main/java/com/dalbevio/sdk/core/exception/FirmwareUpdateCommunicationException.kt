package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when the firmware update fails due to a communication error between the device and the SDK.
 */
class FirmwareUpdateCommunicationException(message: String) : FirmwareUpdateException(message)
