/*
 * Wraps the message through formatCause after "Operation interrupted", with no subject.
 */
package com.dalbevio.sdk.core.exception

class OperationInterruptedException(message: String) : OperationException(formatCause("Operation interrupted", message, null))
