// Stand-in: Datadog's update of a feature's context, run under the feature context's write lock:
// the update block changes the feature's context map.
package sdkcore

class FeatureContextUpdate(
    private val feature: RegisteredFeature,
    private val block: Function1<*, *>,
    private val core: StartupTimeProvider,
    private val featureName: String,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (block as (MutableMap<String, Any?>) -> Unit).invoke(feature.featureContext)
    }
}
