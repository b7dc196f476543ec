// Stand-in: kotlinx.coroutines' channel (trySend) under the name an upload progress lambda emits
// through: each value goes to the channel it is built over.
package events

import kotlinx.coroutines.channels.SendChannel

class EventEmitter(private val channel: SendChannel<Any?>) : ProgressProducer {
    fun emit(value: Any?) {
        channel.trySend(value)
    }
}
