/*
 * Collects an upstream Flow through one of several wrapping collectors, chosen by the integer kind
 * and configured with arg. Most branches cast upstream and arg to concrete types, so a WrappedFlow
 * must be built with a kind whose expected types match, or collection fails with a
 * ClassCastException. Only kind 13 emits a value before any upstream item.
 */
package flow

import CoroutineTypes.CoroutineScopeHolder
import app.device.flow.SuspendFlow
import collectors.ForwardingCollector
import flows.ColdFlow
import flows.StatefulCollector
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.u_2
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.N_2
import kotlinx.coroutines.flow.s0
import kotlinx.coroutines.flow.y_2
import ops.ValueOperation
import state.InitialState
import unnamed.BleScanFilter
import unnamed.ConnectionManager
import unnamed.FlowAdapter
import unnamed.MessageReceiver
import unnamed.ModularDevice
import unnamed.PayloadWriter
import unnamed.ScanFilterCollector
import unnamed.TransformingCollector

/**
 * A Flow wrapper shared by multiple Flow operators, selected by [kind].
 */
class WrappedFlow(
    val upstream: Flow<Any?>,
    val arg: Any?,
    val kind: Int
) : Flow<Any?> {

    /**
     * Fixes kind to 10, the branch that expects a SuspendFlow upstream and a two-argument function
     * as arg.
     */
    constructor(upstream: SuspendFlow<Any?>, action: Function2<Any?, Any?, Any?>) : this(upstream, action, 10)

    override suspend fun collect(downstream: FlowCollector<Any?>) {
        // Kinds 0 to 13 have their own branches; any other value, such as -1 or 14, reaches the
        // else branch.
        when (kind) {
            // The first ForwardingCollector argument is its own selector and differs from kind;
            // for example, kind 0 passes 3 and kind 8 passes 7.
            0 -> upstream.collect(ForwardingCollector(3, downstream, arg as u_2))
            1 -> (upstream as s0)
                .collect(ForwardingCollector(4, downstream, arg as ConnectionManager))
            2 -> (upstream as y_2)
                .collect(ScanFilterCollector(downstream, arg as BleScanFilter, 0))
            3 -> (upstream as WrappedFlow)
                .collect(ScanFilterCollector(downstream, arg as BleScanFilter, 1))
            4 -> (upstream as FlowAdapter)
                .collect(ScanFilterCollector(downstream, arg as BleScanFilter, 2))
            5 -> (upstream as s0)
                .collect(ForwardingCollector(5, downstream, arg as PayloadWriter))
            6 -> upstream.collect(ForwardingCollector(6, downstream, arg as ModularDevice))
            7 -> (upstream as WrappedFlow)
                .collect(TransformingCollector(downstream, arg as Function1<Any?, Any?>))
            8 -> (upstream as y_2)
                .collect(ForwardingCollector(7, downstream, arg as String))
            9 -> (upstream as ColdFlow)
                .collect(ForwardingCollector(8, downstream, arg as MessageReceiver))
            10 -> (upstream as SuspendFlow)
                .collect(N_2(downstream, arg as Function2<Any?, Any?, Any?>))
            11 -> upstream.collect(ForwardingCollector(12, downstream, arg as KClass<*>))
            12 -> upstream.collect(ForwardingCollector(13, downstream, arg as Function2<Any?, Any?, Unit>))
            13 -> {
                // A new holder per collect call keeps repeated collections from sharing the last
                // value.
                val lastValueF = Ref.ObjectRef<Any?>()
                lastValueF.element = InitialState.INSTANCE
                // Downstream receives InitialState.INSTANCE before any upstream item, and the
                // StatefulCollector then gets the same holder.
                downstream.emit(lastValueF.element)
                (upstream as WrappedFlow).collect(StatefulCollector(lastValueF, arg as ValueOperation, downstream, 6))
            }
            else -> (upstream as SuspendFlow)
                .collect(ForwardingCollector(14, downstream, arg as CoroutineScopeHolder))
        }
    }
}
