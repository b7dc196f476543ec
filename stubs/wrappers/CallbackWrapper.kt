// Stand-in: R8-merged callbacks under the name TaggedWrapper uses: value is what the kind works
// on. Kind 15 watches an input buffer's termination for the encoder (a TaggedWrapper of kind 13)
// and reports a failure to it; getCapabilities is connectivity_plus's reading of a network's
// transports.
package wrappers

import android.net.NetworkCapabilities
import app.bridge2.TaggedWrapper
import futures.ResultCallback
import java.util.concurrent.CancellationException
import video.VideoCodecState

class CallbackWrapper(@JvmField val value: Any?, @JvmField val kind: Int) : ResultCallback {
    override fun onSuccess(result: Any?) {}

    override fun onFailure(t: Throwable) {
        if (kind == 15 && t !is CancellationException) {
            ((value as TaggedWrapper).value as VideoCodecState).reportError("The input buffer was not ended.", t, 0)
        }
    }

    companion object {
        @JvmStatic
        fun getCapabilities(capabilities: NetworkCapabilities?): List<String> {
            val types = ArrayList<String>()
            if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                types.add("none")
                return types
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) types.add("wifi")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) types.add("ethernet")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) types.add("vpn")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) types.add("mobile")
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) types.add("bluetooth")
            if (types.isEmpty()) types.add("other")
            return types
        }
    }
}
