package com.dalbevio.sdk.core.exception

/**
 * Base exception for connection-related errors in the Dalbevio SDK.
 * */
abstract class ConnectionException(cause: String) : DalbevioException(cause)
