package com.dalbevio.sdk.exception

/**
 * Exception for invalid session states.
 */
class InvalidSessionStateException(details: String) : SessionException("The session is in an invalid state: $details")
