// Stand-in: kotlinx.coroutines.channels' Channel factory (Channel$default) under its R8 name
// J3.g_2.a: capacity, overflow, undelivered-element handler, and the mask of defaulted arguments
// (a null overflow is the default, SUSPEND).
package J3

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

object g_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun <E> a(
        capacity: Int,
        overflow: BufferOverflow?,
        onUndeliveredElement: ((E) -> Unit)?,
        defaults: Int,
    ): Channel<E> = Channel(capacity, overflow ?: BufferOverflow.SUSPEND, onUndeliveredElement)
}
