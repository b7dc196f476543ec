// Stands in for the executor's default dropped-item callback in Datadog (not served as a jar):
// nothing more than dropping it.
package backpressure

object ItemDroppedCallback : (Any) -> Unit {
    override fun invoke(item: Any) {}
}
