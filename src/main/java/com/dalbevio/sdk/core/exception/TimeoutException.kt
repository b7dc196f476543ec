/*
 * Keeps the message as given, unlike OperationTimeoutException, which formats it.
 */
package com.dalbevio.sdk.core.exception

class TimeoutException(message: String) : DalbevioException(message)
