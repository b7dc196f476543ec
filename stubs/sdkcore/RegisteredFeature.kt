// Stand-in: Datadog's registered feature: an event sent to it reaches the feature's receiver.
package sdkcore

class RegisteredFeature(private val receiver: (Any) -> Unit) {
    fun sendEvent(event: Any) = receiver(event)
}
