// Stand-in: Firebase transport's EventInternal: the event's encoded payload.
package transportevents

class EventPayload(val payload: ByteArray)
