// Stand-in: Datadog's SDK core: its core feature's state and the features registered by name, and
// its internal logger (the core feature's).
package sdkcore

class StartupTimeProvider(private val state: SdkCoreState) {
    @JvmField
    val features: MutableMap<String, RegisteredFeature> = HashMap()

    fun coreState(): SdkCoreState = state

    val internalLogger get() = state.logger

    fun getFeature(name: String): RegisteredFeature? = features[name]
}
