/*
 * Takes no arguments; the message is always "Reconnection failed".
 */
package com.dalbevio.sdk.core.exception

class ReconnectionFailedException : ConnectionException("Reconnection failed")
