/*
 * Abstract root exception; the given text becomes the Throwable message.
 */
package com.dalbevio.sdk.core.exception

abstract class DalbevioException(cause: String) : Throwable(cause)
