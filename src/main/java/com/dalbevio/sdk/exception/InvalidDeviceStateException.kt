package com.dalbevio.sdk.exception

/**
 * Exception for invalid device states.
 */
class InvalidDeviceStateException(details: String) : BehaviorException("Invalid device state: $details")
