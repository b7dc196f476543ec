// Stand-in name: kotlinx.coroutines' SendChannel (the real one) as a callback flow's scope sends to it.
package app.channels

typealias SendScope = kotlinx.coroutines.channels.SendChannel<Any?>
