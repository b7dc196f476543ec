// Stand-in: Datadog's registered feature: an event sent to it reaches the feature's receiver; its
// context (a map) and the lock that guards it.
package sdkcore

class RegisteredFeature(private val receiver: (Any) -> Unit) {
    fun sendEvent(event: Any) = receiver(event)

    @JvmField
    val featureContextLock = java.util.concurrent.locks.ReentrantReadWriteLock()

    val featureContext = LinkedHashMap<String, Any?>()
}
