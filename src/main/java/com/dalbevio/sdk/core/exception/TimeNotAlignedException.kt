/*
 * A null or omitted message becomes "Time is not aligned" first.
 */
package com.dalbevio.sdk.core.exception

class TimeNotAlignedException(message: String? = null) : TimeException(message ?: "Time is not aligned")
