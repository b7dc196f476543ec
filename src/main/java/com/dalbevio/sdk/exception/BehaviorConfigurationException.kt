package com.dalbevio.sdk.exception

/**
 * Exception for behavior configuration errors.
 */
open class BehaviorConfigurationException(details: String) : BehaviorException("Behavior configuration error: $details")
