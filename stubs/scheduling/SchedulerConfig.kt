// Stand-in: Firebase transport's SchedulerConfig: a clock and the config of each priority (keys).
package scheduling

import priority.Priority
import time.WallClock

class SchedulerConfig(val clock: WallClock, private val values: Map<Priority, ConfigValue>) {
    val keys: Set<Priority> get() = values.keys

    operator fun get(priority: Priority): ConfigValue? = values[priority]
}
