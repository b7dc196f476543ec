/*
 * Represents the whole range from 0 to Long.MAX_VALUE, never reversed or local, told apart only by
 * its optional parent. withBounds accepts just those exact bounds and returns a copy with the new
 * parent, throwing IncorrectStateException otherwise.
 */
package unnamed

import com.dalbevio.sdk.core.exception.IncorrectStateException

class AllRange(
    override val parent: String?,
) : BoundedRange {
    override val start: Long
        get() = 0L

    override val isReversed: Boolean
        get() = false

    override val isLocal: Boolean
        get() = false

    override val end: Long
        get() = Long.MAX_VALUE

    override fun withBounds(
        start: Long,
        end: Long,
        parent: String?,
    ): Range2 {
        // For example, withBounds(10, Long.MAX_VALUE, p) throws here.
        if (start != 0L) {
            throw IncorrectStateException("Start must not be changed in $this")
        }
        if (end != Long.MAX_VALUE) {
            throw IncorrectStateException("End must not be changed in $this")
        }

        return AllRange(parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllRange) return false
        return parent == other.parent
    }

    /**
     * Consistent with equals, which compares only parent; a null parent hashes to 0.
     */
    override fun hashCode(): Int = parent?.hashCode() ?: 0

    override fun toString(): String = "range=all, parent=$parent"
}
