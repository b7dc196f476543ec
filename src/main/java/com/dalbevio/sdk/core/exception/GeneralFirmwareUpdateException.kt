package com.dalbevio.sdk.core.exception

/**
 * General firmware update exception for situations that do not fit into more specific categories.
 */
class GeneralFirmwareUpdateException(message: String) : FirmwareUpdateException(message)
