/*
 * Open base for the operation errors; keeps the message as given.
 */
package com.dalbevio.sdk.core.exception

open class OperationException(message: String): DalbevioException(message)
