/*
 * Passes its message unchanged to DalbevioException, with no extra formatting.
 */
package com.dalbevio.sdk.core.exception

class NotFoundException(message: String) : DalbevioException(message)
