// Stand-in: Datadog's SDK core: its core feature's state and the features registered by name.
package sdkcore

class StartupTimeProvider(private val state: SdkCoreState) {
    @JvmField
    val features: MutableMap<String, RegisteredFeature> = HashMap()

    fun coreState(): SdkCoreState = state

    fun getFeature(name: String): RegisteredFeature? = features[name]
}
