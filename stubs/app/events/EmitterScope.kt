// Stand-in: the producer scope of a plugin's callbackFlow of broadcast intents, under the name the
// receiver registration takes (kotlinx.coroutines' own ProducerScope).
package app.events

typealias EmitterScope = kotlinx.coroutines.channels.ProducerScope<Any?>
