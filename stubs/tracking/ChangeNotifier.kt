// Stand-in: Room's invalidation observer as its notify task uses it: whether its tracker is active,
// the event it resolves from the changed tables and the handler it makes for the event.
package tracking

import java.util.concurrent.atomic.AtomicBoolean

class ChangeNotifier(val resolver: Resolver, val handlerFactory: HandlerFactory) {
    val tracker = Tracker()

    class Tracker {
        val active = AtomicBoolean(true)
    }

    fun interface Resolver {
        fun resolve(tables: Set<*>?): Any?
    }

    fun interface HandlerFactory {
        fun create(event: Any?): Any?
    }
}
