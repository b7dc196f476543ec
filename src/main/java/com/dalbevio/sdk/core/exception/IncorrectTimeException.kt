/*
 * Leaving the message null, as by default, makes TimeException receive the text "Incorrect time"
 * instead.
 */
package com.dalbevio.sdk.core.exception

class IncorrectTimeException(message: String? = null) : TimeException(message ?: "Incorrect time")
