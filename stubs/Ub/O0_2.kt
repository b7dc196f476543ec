// Stand-in: kotlinx.coroutines' withTimeout under its R8 name O0_2.c; the real one.
package Ub

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

object O0_2 {
    @JvmStatic
    suspend fun <T> c(timeMillis: Long, block: suspend CoroutineScope.() -> T): T = withTimeout(timeMillis, block)
}
