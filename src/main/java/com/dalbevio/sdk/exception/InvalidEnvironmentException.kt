package com.dalbevio.sdk.exception

/**
 * Exception for invalid environment configurations.
 */
class InvalidEnvironmentException(details: String) : BehaviorException("Invalid environment configuration: $details")
