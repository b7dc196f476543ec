package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/** Emits [Unit] to [eemit] while the coroutine is active, waiting [delay] after each emission. */
suspend fun emitDelayed(eemit: FlowCollector<Unit>, delay: Long) {
    // With no Job in the context the check gives null, which is not false, so the loop continues.
    while (coroutineContext[Job]?.isActive != false) {
        eemit.emit(Unit)
        Ub.O_2.c(delay)
    }
}
