/*
 * Supplies network tracking options with one rule that matches every host and uses the default 500
 * to 599 status codes, built fresh on each invoke.
 */
package network.capture

import com.amplitude.core.network.NetworkTrackingOptions

class DefaultNetworkTrackingOptionsProvider : Function0<Any> {
    override fun invoke(): Any {
        return NetworkTrackingOptions(
            listOf(CaptureRule(listOf("*")))
        )
    }

    companion object {
        public val DEFAULT: DefaultNetworkTrackingOptionsProvider = DefaultNetworkTrackingOptionsProvider()
    }
}
