package com.dalbevio.sdk.exception

/**
 * Exception for errors during behavior execution.
 */
class BehaviorExecutionException(details: String) : BehaviorException("Behavior execution error: $details")
