// Stand-in: a plugin's emitter of broadcast intents (ForwardingReceiver kind 0) over a channel.
package app.events

import kotlinx.coroutines.channels.SendChannel

class EventEmitter(private val channel: SendChannel<Any?>) {
    fun trySendValue(value: Any?) = channel.trySend(value)
}
