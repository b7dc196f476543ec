package com.dalbevio.sdk.exception

/**
 * Exception for concurrent session attempts.
 */
class ConcurrentSessionException(details: String) : SessionException("A session is already active. Concurrent sessions are not allowed: $details")
