// Stand-in: kotlinx.coroutines' builders under the names CoroutineTypes.CoroutineBuilders gives
// them, each the real one: cancel (CoroutineScope.cancel with an optional cause), launch$default
// (launch: a null context or start means the default).
package CoroutineTypes

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object CoroutineBuilders {
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun `launch$default`(
        scope: CoroutineScope,
        context: kotlin.coroutines.CoroutineContext?,
        start: kotlinx.coroutines.CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): kotlinx.coroutines.Job = Ub.H_2.u(scope, context, start, block, defaults)
}
