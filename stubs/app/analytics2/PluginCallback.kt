// Stands in for the callback Amplitude Android's autocapture plugin gives its frustration detector
// (kind 1) and interaction tracker (kind 2): each event they report is tracked on the Android
// Amplitude instance.
package app.analytics2

class PluginCallback(
    private val plugin: AmplitudeBillingPlatformExtensions,
    @Suppress("unused") private val kind: Int,
) : (String, Map<String, Any?>) -> Unit {
    override fun invoke(eventType: String, properties: Map<String, Any?>) {
        plugin.androidAmplitude.track(eventType, properties)
    }
}
