package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a connection times out.
 * */
class ConnectionTimeoutException: ConnectionException("Connection timeout")
