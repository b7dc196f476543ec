package com.dalbevio.sdk.core.exception

/**
 * Exception thrown when a connection to a device fails.
 * */
class ConnectionFailedException(cause: String) : ConnectionException(formatCause("Connection failed", cause, null))
