/*
 * Carries an optional enabled flag and rebuilds it from a list whose index 0 holds a Boolean or
 * null.
 */
package unnamed

data class IsEnabledMessage(
    val enabled: Boolean? = null
) {
    companion object {
        /**
         * An empty list fails on indexing, and a non-Boolean value at index 0 fails the cast.
         */
        fun fromList(pigeonVar_list: List<Any?>): IsEnabledMessage {
            val enabled = pigeonVar_list[0] as Boolean?
            return IsEnabledMessage(enabled)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IsEnabledMessage) {
            return false
        }
        if (this === other) {
            return true
        }
        // Equality and hash both go through one-element lists, so two messages with null enabled
        // are equal.
        return deepEquals(listOf(enabled), listOf(other.enabled))
    }

    override fun hashCode(): Int = listOf(enabled).hashCode()
}
