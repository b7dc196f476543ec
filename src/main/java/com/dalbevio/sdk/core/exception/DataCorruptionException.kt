package com.dalbevio.sdk.core.exception

/**
 * The message goes straight to DalbevioException, with no prefix added.
 */
class DataCorruptionException(message: String) : DalbevioException(message)
