/*
 * Routes ConnectivityManager network events by type. For type 0, capabilities become
 * CapabilityTypes passed to the monitor's listener on its handler, and loss schedules
 * refreshState; otherwise changes and loss are logged and passed to the target's c as
 * h.a(target.f).
 */
package app.network2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.connection.CapabilityTypes
import e3.o_2
import l3.h

// type 0 reports to a NetworkMonitor; any other type updates an l3.g_2 tracker
class NetworkStateCallback(
    val target: Any,
    private val type: Int
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        if (type == 0) {
            val missingLines = CapabilityTypes.fromCapabilities(
                ((target as NetworkMonitor).connectivity.connectivityManager as ConnectivityManager)
                    .getNetworkCapabilities(network)
            )
            // Posting runs the listener on the monitor's handler thread rather than on the
            // callback thread.
            target.handler.post {
                target.listener.accept(missingLines)
            }
        } else {
            // The base NetworkCallback.onAvailable does nothing, so other types ignore
            // availability.
            super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        if (type == 0) {
            val monitor = target as NetworkMonitor
            val capabilityTypes = CapabilityTypes.fromCapabilities(capabilities)
            monitor.handler.post {
                monitor.listener.accept(capabilityTypes)
            }
        } else {
            o_2.d().a(h.a, "Network capabilities changed: $capabilities")
            (target as l3.g_2).c(h.a(target.f))
        }
    }

    override fun onLost(network: Network) {
        // No value is sent on loss; refreshState runs 500 ms later on the handler.
        if (type == 0) {
            (target as NetworkMonitor).handler.postDelayed({ target.refreshState() }, 500L)
        } else {
            o_2.d().a(h.a, "Network connection lost")
            (target as l3.g_2).c(h.a(target.f))
        }
    }
}
