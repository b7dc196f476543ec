package com.dalbevio.sdk.core.connection

/**
 * Being sealed, a when over these reasons is exhaustive without else only if it covers all six.
 * ConnectionUnknown is the default reason of ConnectionState.Disconnected.
 */
public sealed class DisconnectionReason {
    /**
     * The connection was explicitly closed, through a normal disconnection procedure (ie. calling a
     * method like `disconnect`).
     */
    public data object ExplicitDisconnect : DisconnectionReason()

    /**
     * The connection was already established before, but at one point was "unexpectedly" lost.
     */
    public data object ConnectionLost : DisconnectionReason()

    /**
     * Never connected to the remote device.
     */
    public data object NeverConnected : DisconnectionReason()

    /**
     * The connection did not happen.
     */
    public data object ConnectionFailed : DisconnectionReason()

    /**
     * A connection attempt was started, but failed to be established within a reasonable
     * amount of time.
     */
    public data object ConnectionTimeout : DisconnectionReason()

    /**
     * The reason is unknown.
     */
    public data object ConnectionUnknown : DisconnectionReason()
}
