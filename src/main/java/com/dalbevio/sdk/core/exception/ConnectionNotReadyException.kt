package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a connection is not ready.
 * */
class ConnectionNotReadyException: ConnectionException("Connection not ready")
