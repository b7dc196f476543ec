/*
 * Closed set of two connection sub-stages, each a singleton data object.
 */
package com.dalbevio.sdk.core.connection

public sealed class ConnectingStage {
    public data object Initiated : ConnectingStage()

    public data object DiscoveringConnectors : ConnectingStage()
}
