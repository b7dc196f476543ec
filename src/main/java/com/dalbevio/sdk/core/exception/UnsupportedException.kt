/*
 * Hands its message straight to DalbevioException, which keeps it unchanged.
 */
package com.dalbevio.sdk.core.exception

class UnsupportedException(message: String) : DalbevioException(message)
