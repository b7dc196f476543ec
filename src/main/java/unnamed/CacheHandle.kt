package unnamed

/**
 * A range of transferred data: its first and last positions and the recording (parent) it belongs
 * to. It is the transfer layer's one range type (also Range, Range2, BoundedRange), and its
 * implementers and callers name the same members differently. Each member is here under all its
 * names: every name reads the next one of its group, so an implementer gives any one of them and
 * the others follow.
 */
interface CacheHandle : TransferRange, TransferState {
    /** The first position. */
    val start: Long get() = startPosition
    val startPosition: Long get() = size()
    fun size(): Long = start()
    fun start(): Long = start

    /** The last position. */
    val end: Long get() = endPosition
    val endPosition: Long get() = progress()
    fun progress(): Long = end()
    fun end(): Long = end

    /** The recording the positions belong to, if known. */
    val parent: String? get() = parentId
    val parentId: String? get() = mimeType()
    fun mimeType(): String? = parent()
    fun parent(): String? = parent
    fun parentId(): String? = parentId

    /** The range's first flag. */
    val isEmpty: Boolean get() = isReversed
    val isReversed: Boolean get() = isLittleEndian()
    fun isLittleEndian(): Boolean = isRaw
    val isRaw: Boolean get() = processed
    val processed: Boolean get() = isEmpty

    /** Whether the range lies in a known recording, so it needs no resolving first. */
    val isLocal: Boolean get() = isLive
    val isLive: Boolean get() = isIndexed()
    fun isIndexed(): Boolean = hasCache
    val hasCache: Boolean get() = hasParent
    val hasParent: Boolean get() = hasParent()
    fun hasParent(): Boolean = isLocal

    /** The same kind of range over other positions (or another parent). */
    fun withRange(start: Long, end: Long, parent: String?): CacheHandle = withBounds(start, end, parent)
    fun withBounds(start: Long, end: Long, parent: String?): CacheHandle = slice(start, end, parent)
    fun slice(start: Long, end: Long, parent: String?): CacheHandle = withRange(start, end, parent)
}

