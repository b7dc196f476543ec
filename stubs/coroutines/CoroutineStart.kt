// Stand-in: kotlinx.coroutines' CoroutineStart under the name CollectFlowFunction starts its error
// waiter with; the real values.
package coroutines

object CoroutineStart {
    @JvmField val UNDISPATCHED = kotlinx.coroutines.CoroutineStart.UNDISPATCHED
}
