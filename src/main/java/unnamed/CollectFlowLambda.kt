/*
 * A two-argument suspend lambda, written as a state machine, that builds a flow from the owning
 * ScanController's source and hands it to a ScanTimeoutWatcher for the same controller. invoke
 * casts its arguments, makes a fresh instance through create and runs invokeSuspend; label records
 * whether the single suspension point has been passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.x0_2

internal class CollectFlowLambda(
    val owner: ScanController,
    continuation: Continuation<*>?
) : Aa.i(2, continuation), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CollectFlowLambda(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Ub.E_2, p2 as Continuation<*>) as CollectFlowLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = za.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                // Only labels 0 and 1 are valid, so any other value means the machine was resumed
                // in a state it never entered.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            kotlin.b_2.b(result)
        } else {
            kotlin.b_2.b(result)
            val controller = owner
            val source = controller.source.h()
            val flow = x0_2.k(R0.v_2(source, 2))
            val watcher = ScanTimeoutWatcher(controller, null)
            // Set before the call so that a resume takes the label 1 branch instead of building
            // the flow a second time.
            label = 1
            if (x0_2.j(flow, watcher, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
