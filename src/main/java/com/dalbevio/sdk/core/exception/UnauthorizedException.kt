/*
 * The message goes to DalbevioException and is kept as the Throwable message.
 */
package com.dalbevio.sdk.core.exception

class UnauthorizedException(message: String) : DalbevioException(message)
