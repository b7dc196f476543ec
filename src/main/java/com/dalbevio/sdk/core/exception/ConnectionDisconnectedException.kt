package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a connection is disconnected.
 * */
class ConnectionDisconnectedException: ConnectionException("Connection disconnected")
