// Stand-in: kotlinx.coroutines' builders under the names CoroutineTypes.CoroutineBuilders gives
// them, each the real one: cancel (CoroutineScope.cancel with an optional cause).
package CoroutineTypes

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

object CoroutineBuilders {
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)
}
