package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when attempting to attach a device that is already attached.
 * */
class DeviceAlreadyAttachedException: DalbevioException("Device is already attached to the registry")
