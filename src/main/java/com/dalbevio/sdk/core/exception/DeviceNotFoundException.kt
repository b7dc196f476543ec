package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a device is not found.
 * */
class DeviceNotFoundException: ConnectionException("Device not found")
