// Stand-in: kotlinx.coroutines' Dispatchers under the R8 name U_2: a = Dispatchers.Default.
package Ub

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object U_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
