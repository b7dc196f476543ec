package com.dalbevio.sdk.exception

/**
 * Base class for session-related exceptions.
 */
open class SessionException(message: String) : BehaviorException(message)
