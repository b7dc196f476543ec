/*
 * Passes its required message directly to DalbevioException, adding nothing and falling back on
 * nothing.
 */
package com.dalbevio.sdk.core.exception

class IncorrectArgumentsException(message: String) : DalbevioException(message)
