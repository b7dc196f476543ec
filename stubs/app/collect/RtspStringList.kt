// Stand-in: an immutable list of the RTSP client (Guava's ImmutableList: copyOf, the empty one)
// under an invented name.
package app.collect

class RtspStringList<T>(private val items: List<T>) : AbstractList<T>() {
    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]

    companion object {
        @JvmField
        val EMPTY = RtspStringList<Any?>(emptyList())

        fun copyOf(items: Collection<*>): RtspStringList<Any?> = RtspStringList(items.toList())
    }
}
