// Stand-in: the Kotlin stdlib's SuspendLambda under another name the Kotlin log lines use: a
// coroutine body that does not suspend. invoke (in the subclass) makes a fresh copy with create and
// runs invokeSuspend at once; resuming it runs invokeSuspend and hands the result to the completion.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class SuspendBlock(val arity: Int, private val completion: Continuation<*>?) : Continuation<Any?> {
    abstract fun create(value: Any?, completion: Continuation<*>): Continuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    @Suppress("UNCHECKED_CAST")
    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        (completion as Continuation<Any?>?)?.resumeWith(outcome)
    }
}
