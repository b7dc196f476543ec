package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a connection is not connected.
 * */
class ConnectionNotConnectedException: ConnectionException("Connection not connected")
