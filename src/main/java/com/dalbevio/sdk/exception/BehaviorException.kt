package com.dalbevio.sdk.exception

import com.dalbevio.sdk.core.exception.DalbevioException

/**
 * Base class for domain-related exceptions.
 */
open class BehaviorException(message: String) : DalbevioException(message)
