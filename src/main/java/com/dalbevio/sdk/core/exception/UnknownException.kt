/*
 * The cause string becomes the Throwable message directly, with no formatting.
 */
package com.dalbevio.sdk.core.exception

class UnknownException(cause: String) : DalbevioException(cause)
