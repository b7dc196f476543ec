// Stand-in: kotlinx.coroutines' delay under its R8 name O_2.c; the real one.
package Ub

import kotlinx.coroutines.delay

object O_2 {
    @JvmStatic
    suspend fun c(timeMillis: Long) = delay(timeMillis)
}
