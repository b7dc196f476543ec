// Stand-in: Firebase transport's TransportBackend as the scheduler uses it: decorate adds the
// backend's own fields to an event.
package transportcct

import transportevents.EventPayload

fun interface EventDecorator {
    fun decorate(payload: EventPayload?): Any?
}
