/*
 * The message becomes "<message> | Operation canceled " through formatCause, without a subject.
 */
package com.dalbevio.sdk.core.exception

class OperationCanceledException(message: String) : OperationException(formatCause("Operation canceled", message, null))
