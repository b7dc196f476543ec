// Stand-in: Firebase transport's TransportRuntime: its clocks, scheduler, uploader and initializer.
package transport

import clock.WallTime
import clocks.TaggedClock
import runtime.Uploader
import runtime.WorkInitializer
import scheduling.Scheduler

class DeliveryRuntime(
    val wallTime: WallTime,
    val uptime: TaggedClock,
    val scheduler: Scheduler,
    val uploader: Uploader,
    val initializer: WorkInitializer,
)
