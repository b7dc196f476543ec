// Stand-in: kotlinx.coroutines.flow's SharedFlowImpl under its R8 name w0_2 (a writer's recorded
// errors, as CollectWithErrorHandler waits for the first); the real MutableSharedFlow.
package kotlinx.coroutines.flow

typealias w0_2 = MutableSharedFlow<Throwable>
