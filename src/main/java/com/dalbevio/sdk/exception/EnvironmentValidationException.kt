package com.dalbevio.sdk.exception

/**
 * Exception for environment validation errors.
 */
class EnvironmentValidationException(details: String) : BehaviorException("Environment validation error: $details")
