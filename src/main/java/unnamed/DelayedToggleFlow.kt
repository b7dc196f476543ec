/*
 * Flow-transform lambda that handles each Boolean it receives. A true value emits nothing, and a
 * false value emits into the downstream collector everything an EmitCoroutine built with
 * delayMillis produces. Each invoke builds a fresh instance holding that call's collector and
 * value, so separate calls keep separate state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import flows.LambdaFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class DelayedToggleFlow(private val delayMillis: Long, completion: Continuation<Any?>?) :
    SuspendLambda(3, completion), Function3<FlowCollector<Boolean>, Boolean, Continuation<Unit>, Any?> {

    /**
     * 0 before emitting starts, 1 after; resuming at 1 only rethrows a failure from emitAll.
     */
    private var label = 0
    private lateinit var flow: FlowCollector<Boolean>
    /**
     * Holds the received Boolean, which invokeSuspend casts back.
     */
    private lateinit var enabled: Any

    override fun invoke(
        collector: FlowCollector<Boolean>,
        value: Boolean,
        continuation: Continuation<Unit>
    ): Any? {
        val lambda = DelayedToggleFlow(delayMillis, continuation as Continuation<Any?>)
        lambda.flow = collector
        lambda.enabled = value
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val toggleFlow = flow
                val delayedFlow: Flow<Boolean> = if (enabled as Boolean) {
                    emptyFlow()
                } else {
                    LambdaFlow(EmitCoroutine(delayMillis, null))
                }
                // Set first so that a suspended emitAll resumes into branch 1 rather than
                // restarting emission.
                label = 1
                // Emits every value of the chosen flow; resumes this lambda once done.
                val emitting: suspend () -> Unit = { toggleFlow.emitAll(delayedFlow) }
                if (emitting.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
