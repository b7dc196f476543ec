// Stand-in: Firebase transport's JobInfoScheduler: the context, event store and scheduler config
// its uploads are scheduled with (no platform job is scheduled here).
package runtime

import android.content.Context
import eventstore.EventStore

class JobScheduler(val context: Context, val eventStore: EventStore, val config: SchedulerConfig)
