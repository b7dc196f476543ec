/*
 * Wraps the message through formatCause after "Operation timeout", with no subject.
 */
package com.dalbevio.sdk.core.exception

class OperationTimeoutException(message: String) : OperationException(formatCause("Operation timeout", message, null))
