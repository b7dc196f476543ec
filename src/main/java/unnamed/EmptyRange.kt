/*
 * A shared range that holds no bytes: size and progress read 0, it has no mime type, and it is
 * neither indexed nor little-endian.
 */
package unnamed

object EmptyRange : Range2 {
    override fun size(): Long {
        return 0L
    }

    override fun isLittleEndian(): Boolean {
        return false
    }

    override fun mimeType(): String? {
        return null
    }

    override fun isIndexed(): Boolean {
        return false
    }

    /**
     * Throws for any start, end and parent.
     */
    override fun withRange(start: Long, end: Long, parent: String?): CacheHandle {
        // Never copyable.
        throw UnsupportedOperationException("Empty range cannot be copied")
    }

    override fun progress(): Long {
        return 0L
    }

    override fun toString(): String {
        return "empty"
    }
}
