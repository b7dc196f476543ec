/*
 * Closed set of connection states; only Disconnected and Reconnecting carry data, so the other
 * three are singletons.
 */
package com.dalbevio.sdk.core.connection

public sealed class ConnectionState {
    /**
     * With no reason given, the reason defaults to ConnectionUnknown.
     */
    public data class Disconnected(public val reason: DisconnectionReason = DisconnectionReason.ConnectionUnknown) : ConnectionState()

    public data object Connecting : ConnectionState()

    public data object Connected : ConnectionState()

    public data object Disconnecting : ConnectionState()

    public data class Reconnecting(public val tries: Int) : ConnectionState()
}
