/*
 * Holds an Int start and end index with an optional label, and exposes them through CacheHandle as
 * Long values. withRange builds a new range of the same class from Long bounds narrowed with
 * toInt. ProcessedDataRange overrides withRange so that copying keeps the subtype.
 */
package unnamed

/**
 * Index range of data with an optional parent
 */
internal open class DataRange(
    private val startIndex: Int,
    private val endIndex: Int,
    private val label: String?
) : CacheHandle {
    /**
     * These getters widen to Long; withRange narrows back, so the bounds must fit in Int.
     */
    override val start: Long get() = startIndex.toLong()
    override val end: Long get() = endIndex.toLong()
    override val processed: Boolean get() = false
    override val parent: String? get() = label
    val rangeStart: Int get() = startIndex
    val rangeEnd: Int get() = endIndex
    /**
     * This is true exactly when a label was given.
     */
    override val hasCache: Boolean get() = parent != null
    
    override fun withRange(start: Long, end: Long, parent: String?): CacheHandle = DataRange(start.toInt(), end.toInt(), parent)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any DataRange subtype can match, so DataRange(1, 2, "a") equals ProcessedDataRange(1, 2,
        // "a").
        return other is DataRange &&
                startIndex == other.startIndex &&
                endIndex == other.endIndex &&
                label == other.label
    }

    override fun hashCode(): Int {
        var result = startIndex.hashCode()
        result = result * 31 + endIndex.hashCode()
        result = result * 31 + (label?.hashCode() ?: 0)
        // processed is always false here, so this last term adds the same amount to every hash.
        return result * 31 + processed.hashCode()
    }

    override fun toString(): String = "range=$start-$end, parent=$label, processed data"
}

/** A range of processed data segments: their first and last index, and the recording. */
internal class ProcessedDataRange(rangeStart: Int, rangeEnd: Int, parent: String?) : DataRange(rangeStart, rangeEnd, parent) {
    override fun withRange(start: Long, end: Long, parent: String?): CacheHandle = ProcessedDataRange(start.toInt(), end.toInt(), parent)
}
