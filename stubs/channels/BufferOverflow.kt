// Stand-in name: kotlinx.coroutines' BufferOverflow (the real one).
package channels

typealias BufferOverflow = kotlinx.coroutines.channels.BufferOverflow
