@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in name: kotlinx.coroutines' Channel factory, for its default buffer capacity (the real
// value: the kotlinx.coroutines.channels.defaultBuffer property, 64 unless set).
package channels

object Channel {
    val defaultCapacity: Int
        get() = kotlinx.coroutines.channels.Channel.CHANNEL_DEFAULT_CAPACITY
}
