/*
 * Observes a BLE characteristic and collects every value it emits until the observation ends. It
 * is a two-state suspend lambda. On the first pass it starts observing owner's characteristic and
 * collects the flow into a VariantFlowCollector. If collection suspends, it returns
 * COROUTINE_SUSPENDED and is later resumed in state 1, which only finishes with Unit. invoke
 * creates a fresh copy bound to the completion before running, so each invocation starts in state
 * 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import collectors.VariantFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class ObserveStateCollector(
    private val source: Ub.t_2,
    private val owner: BleCharacteristicConnection,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * 0 means collection has not started, and 1 means collection was started; any other value is
     * rejected.
     */
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> =
        ObserveStateCollector(source, owner, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as ObserveStateCollector).invokeSuspend(Result.success(Unit))

    /**
     * Calls accessor.id() while the message is built, so the id shown is the one current at
     * logging time.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // The observe call receives a FlagSetLambda built from source and owner alongside
                // the characteristic.
                val flow = owner.peripheral.observe(
                    owner.characteristic,
                    FlagSetLambda(source, owner, null)
                )
                val collector = VariantFlowCollector(owner, 2)
                // Set before collection starts, so that a resume after suspension enters branch 1
                // instead of observing again.
                label = 1
                // If collection suspends, this lambda is resumed with label 1 once it completes.
                val collectAll: suspend () -> Any? = { flow.collect(collector) }
                // If collection completes without suspending, control falls through to return Unit
                // directly.
                if (collectAll.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Reached on resumption after collection finished; only the Unit result remains.
            1 -> {}
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return kotlin.Unit
    }
}
