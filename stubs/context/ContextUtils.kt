// Stand-in: kotlin's CoroutineContext.plus under the name a caller gives it.
package context

import kotlin.coroutines.CoroutineContext

object ContextUtils {
    fun combine(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
