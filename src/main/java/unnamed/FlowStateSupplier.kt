/*
 * Returns a value derived from the owner, chosen by kind. Kind 0 gives the transport source cast
 * to StatusSource, 1 the adapter config, 2 an eagerly started flow in the owner scope, 3 a
 * channel, and any other kind the owner itself. Reading adapterLazy or sinkLazy may initialise
 * them on first use.
 */
package unnamed

import actions.OwnerFlowAction
import flow.WrappedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.flow.r
import kotlinx.coroutines.flow.w
import kotlinx.coroutines.flow.x
import kotlinx.coroutines.flow.y_2

class FlowStateSupplier(
    private val kind: Int,
    val owner: PayloadWriter,
) : () -> Any {

    /** PayloadWriter builds its lazy values as FlowStateSupplier(this, kind). */
    constructor(owner: PayloadWriter, kind: Int) : this(kind, owner)

    override fun invoke(): Any = when (kind) {
        0 -> owner.transport.source as StatusSource
        1 -> owner.adapterLazy.value.getConfig()
        2 -> y_2(
            owner.adapterLazy.value
                .observeStatus(key = false)
                .r(FlowOperand),
            OwnerFlowAction(owner, null, 5),
        ).x(owner.scope, SharingStarted.Eagerly)

        // Up to 64 items queue before the producer suspends, and produceIn starts collecting in
        // owner.scope immediately.
        3 -> WrappedFlow(owner.sinkLazy.value, owner, 5)
            .r(FlowOperand)
            .w(FlowStepAction(2, null), 1)
            .buffer(64, BufferOverflow.SUSPEND)
            .produceIn(owner.scope)

        else -> owner
    }
}
