// Stand-in: connectivity_plus's connection types of a network, the same rule as
// app.connection.CapabilityTypes.
package netutils

import android.net.NetworkCapabilities
import app.connection.CapabilityTypes

object NetworkUtils {
    @JvmStatic
    fun getConnectionTypes(capabilities: NetworkCapabilities?): List<String> = CapabilityTypes.fromCapabilities(capabilities)
}
