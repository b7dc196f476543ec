/*
 * The cause is optional; formatCause puts it before "Peer not available".
 */
package com.dalbevio.sdk.core.exception

class PeerNotAvailableException(cause: String = ""): CommunicationException(formatCause("Peer not available", cause, null))
