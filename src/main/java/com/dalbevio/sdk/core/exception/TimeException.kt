/*
 * Abstract; a null or omitted message falls back to "Time exception".
 */
package com.dalbevio.sdk.core.exception

abstract class TimeException(message: String? = null): DalbevioException(message ?: "Time exception")
