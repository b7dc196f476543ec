/*
 * On setup, finds the AnalyticsConnector registered under the name read from amplitude.a.e and
 * passes it a UserIdentity built from the two halves of amplitude.b.
 */
package app.analytics2

import app.identity.UserIdentity
import app.plugins.BasePlugin
import com.amplitude.analytics.connector.AnalyticsConnector
import com.amplitude.core.Amplitude

class AmplitudeAnalyticsPlugin : BasePlugin() {

    lateinit var connector: AnalyticsConnector

    override fun setAmplitude(amplitude: Amplitude) {
        // The assigned instance is not kept.
    }

    override fun setup(amplitude: Amplitude) {
        val instanceName = amplitude.a.e
        connector = AnalyticsConnector.getInstance(instanceName)
        // Both halves must be Strings. A failed cast throws after connector has already been
        // assigned, so no identity is passed to it.
        val identity = UserIdentity(
            amplitude.b.first as String,
            amplitude.b.second as String
        )
        connector.a.T(identity)
    }
}
