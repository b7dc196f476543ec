@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
// Stand-in: the Kotlin stdlib's SuspendLambda under its R8 name: the real one, made public; invoke
// may start the body with Unit, as the compiled lambdas do.
package Aa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

@Suppress("UNCHECKED_CAST")
abstract class i(arity: Int, completion: Continuation<*>?) : SuspendLambda(arity, completion as Continuation<Any?>?) {
    /** Runs the body on a successful resume, as a compiled lambda's invoke does with Unit. */
    fun invokeSuspend(result: Unit): Any? = invokeSuspend(Result.success<Any?>(result))
}
