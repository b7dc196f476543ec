// Stand-in: Firebase transport's DefaultScheduler as its schedule task uses it: the registered
// backends by name, the guard of its event store, and the store (persist keeps an event with its
// backend's data).
package transportscheduler

import transportcct.EventDecorator
import transportevents.EventContext
import transportstore.GuardExecutor
import java.util.logging.Logger

class EventScheduler(val backendRegistry: Map<String, EventDecorator>) {
    val guard: Any = GuardExecutor()
    val persisted = ArrayList<Pair<EventContext, Any?>>()

    fun persist(event: EventContext, data: Any?) {
        persisted.add(event to data)
    }

    companion object {
        @JvmField
        val LOG: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
