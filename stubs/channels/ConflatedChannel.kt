@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Stand-in name: kotlinx.coroutines' ConflatedBufferedChannel (the real one, internal to kotlinx).
package channels

typealias ConflatedChannel<E> = kotlinx.coroutines.channels.ConflatedBufferedChannel<E>
