package flow

import app.analytics2.DeviceEventRouter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

// The other forms the SDK builds a WrappedFlow in (DeviceKt's battery levels).

/** A WrappedFlow over a block: the values the block emits (kotlinx's flow { }). */
fun <T> WrappedFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block)

/**
 * A WrappedFlow over [upstream] alone, kind 9: its values pass on through DeviceEventRouter kind 9,
 * which records an exception thrown downstream before it rethrows it.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <T> WrappedFlow(upstream: Flow<T>, kind: Int): Flow<T> = flow {
    upstream.collect(DeviceEventRouter(9, this as FlowCollector<Any?>, Ref.ObjectRef<Throwable?>()) as FlowCollector<T>)
}
