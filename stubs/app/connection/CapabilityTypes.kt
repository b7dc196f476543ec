// Stands in for connectivity_plus's reading of a network's capabilities (a Flutter plugin, not
// served as a jar): the connection types it offers, "none" without internet.
package app.connection

import android.net.NetworkCapabilities

object CapabilityTypes {
    @JvmStatic
    fun fromCapabilities(capabilities: NetworkCapabilities?): List<String> {
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return listOf("none")
        }
        val types = listOf(
            NetworkCapabilities.TRANSPORT_WIFI to "wifi",
            NetworkCapabilities.TRANSPORT_ETHERNET to "ethernet",
            NetworkCapabilities.TRANSPORT_VPN to "vpn",
            NetworkCapabilities.TRANSPORT_CELLULAR to "mobile",
            NetworkCapabilities.TRANSPORT_BLUETOOTH to "bluetooth",
        ).filter { capabilities.hasTransport(it.first) }.map { it.second }
        return types.ifEmpty { listOf("other") }
    }
}
