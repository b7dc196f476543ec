@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in name: kotlinx.coroutines' BufferedChannel (the real one, internal to kotlinx).
package channels

typealias BufferedChannel<E> = kotlinx.coroutines.channels.BufferedChannel<E>
