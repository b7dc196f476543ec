/*
 * The message becomes "x | Operation failed " for input "x", via formatCause.
 */
package com.dalbevio.sdk.core.exception

class OperationFailedException(message: String) : OperationException(formatCause("Operation failed", message, null))
