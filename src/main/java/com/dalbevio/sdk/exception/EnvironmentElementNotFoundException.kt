package com.dalbevio.sdk.exception

/**
 * Exception for missing environment elements.
 */
class EnvironmentElementNotFoundException(elementName: String) : BehaviorException("Environment element '$elementName' not found in the behavior configuration.")
