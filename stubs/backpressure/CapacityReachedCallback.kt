// Stands in for the executor's default capacity callback in Datadog (not served as a jar): nothing
// more than the queue's own log line.
package backpressure

object CapacityReachedCallback : () -> Unit {
    override fun invoke() {}
}
