// Stand-in: kotlinx.coroutines' Dispatchers under the name the scan result handler uses.
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherPool {
    val background: CoroutineDispatcher get() = Dispatchers.Default
}
