package com.dalbevio.sdk.core.exception

/**
 * The message goes straight to DalbevioException, with no prefix added.
 */
class IncompatibleVersionException(message: String) : DalbevioException(message)
