package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a device is not ready.
 * */
class DeviceNotReadyException: ConnectionException("Device not ready")
