/*
 * Passes the cause text unchanged to CommunicationException, without formatCause.
 */
package com.dalbevio.sdk.core.exception

class UnknownCommunicationException(cause: String) : CommunicationException(cause)
