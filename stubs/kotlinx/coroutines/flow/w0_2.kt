// Stand-in: kotlinx.coroutines.flow's SharedFlowImpl under its R8 name w0_2 (a writer's recorded
// errors, as CollectWithErrorHandler waits for the first), a class Java can name; the real
// MutableSharedFlow it is built over.
package kotlinx.coroutines.flow

class w0_2(flow: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by flow
