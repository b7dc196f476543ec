/*
 * Describes a span of positions starting at start and running length positions, optionally tied to
 * a parent name and a raw flag. Equality and hashing use the same four values: start, length,
 * parent and raw flag.
 */
package unnamed

internal class ByteRange(
    override val parent: String?, start: Int, length: Int, isRaw: Boolean
) : CacheHandle {
    override val isRaw: Boolean
    override val startPosition: Long
    override val endPosition: Long

    private val first: Int
    val length: Int
    override fun hasParent(): Boolean = parent != null

    /**
     * endPosition is derived as start plus length, so start 10 with length 5 gives startPosition
     * 10 and endPosition 15.
     */
    init {
        this.first = start
        this.length = length
        this.isRaw = isRaw
        this.startPosition = start.toLong()
        this.endPosition = startPosition + length.toLong()
    }

    /**
     * The new range starts at the given absolute start, not at an offset from this one, and is
     * never raw. For example, slice(4, 9) gives start 4 and length 5. The span must fit in Int,
     * since toInt truncates larger Long values.
     */
    override fun slice(start: Long, end: Long, parent: String?): CacheHandle {
        return ByteRange(parent, start.toInt(), (end - start).toInt(), isRaw = false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ByteRange) return false

        return first == other.first &&
                length == other.length &&
                parent == other.parent &&
                isRaw == other.isRaw
    }

    override fun hashCode(): Int = ((31 * first + length) * 31 + (parent?.hashCode() ?: 0)) * 31 + isRaw.hashCode()

    override fun toString(): String {
        return "range=$startPosition-$endPosition, parent=$parent, raw data position"
    }
}
