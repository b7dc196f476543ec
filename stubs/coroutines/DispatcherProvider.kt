// Stand-in: kotlinx.coroutines' Dispatchers under the name ChannelConstants reads its default
// dispatcher from.
package coroutines

import kotlinx.coroutines.Dispatchers
import scheduling.Scheduler

object DispatcherProvider {
    @JvmField
    val defaultDispatcher: Scheduler = Scheduler(Dispatchers.Default)
}
