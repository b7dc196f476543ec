package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a device is not connected.
 * */
class DeviceNotConnectedException: ConnectionException("Device not connected")
