// Stand-in: a plugin's emitter of broadcast intents (ForwardingReceiver kind 0): the producer scope
// of its callbackFlow (kotlinx.coroutines' own ProducerScope; trySendValue in app/receivers).
package app.events

typealias EventEmitter = kotlinx.coroutines.channels.ProducerScope<Any?>
