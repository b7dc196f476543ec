package com.dalbevio.sdk.exception

/**
 * Exception for invalid session references.
 */
class InvalidSessionReferenceException : SessionException("The session reference is invalid or does not exist.")
