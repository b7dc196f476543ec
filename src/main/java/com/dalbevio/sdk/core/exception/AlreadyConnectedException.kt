package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when attempting to connect an already connected device.
 * */
class AlreadyConnectedException :
    ConnectionException("Device already connected, please always check the connection state before connecting")
