/*
 * Describes a cached range of positions under one parent that is never empty and never live;
 * withRange copies it and keeps the current parent when it is given null.
 */
package unnamed

data class CachedSegmentRange(
    override val start: Long,
    override val end: Long,
    override val parent: String,
) : CacheHandle {
    override val isEmpty: Boolean get() = false
    override val isLive: Boolean get() = false
    override fun withRange(start: Long, end: Long, parent: String?): CacheHandle =
        copy(start = start, end = end, parent = parent ?: this.parent)

    override fun toString(): String = "range=$start-$end, parent=$parent, cached"
}
