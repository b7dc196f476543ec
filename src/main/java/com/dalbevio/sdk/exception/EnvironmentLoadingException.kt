package com.dalbevio.sdk.exception

/**
 * Exception for errors during environment loading.
 */
class EnvironmentLoadingException(details: String) : BehaviorException("Error loading environment: $details")
