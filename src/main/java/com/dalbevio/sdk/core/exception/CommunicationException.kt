package com.dalbevio.sdk.core.exception

/**
 * Base exception for communication-related errors in the Dalbevio SDK.
 * */
abstract class CommunicationException(cause: String) : DalbevioException(cause)
