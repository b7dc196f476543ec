package com.dalbevio.sdk.exception

/**
 * Exception for when a behavior has not been configured.
 */
class BehaviorNotConfiguredException : BehaviorConfigurationException("Behavior has not been configured. Please call configure() before using it.")
