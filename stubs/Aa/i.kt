@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
// Stand-in: the Kotlin stdlib's SuspendLambda under its R8 name: the real one, made public.
package Aa

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class i(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion)
