// Stand-in: Media3's AudioCapabilitiesReceiver under the name ForwardingReceiver uses: it keeps the
// latest capabilities its receiver reports.
package app.audio

class CapabilitiesWatcher(@JvmField val attributes: Any?, @JvmField val device: Any?) {
    @Volatile
    var capabilities: CapabilitySnapshot? = null
        private set

    fun onChanged(event: CapabilitySnapshot) {
        capabilities = event
    }
}
