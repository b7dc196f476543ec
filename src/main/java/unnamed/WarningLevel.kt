/*
 * The singleton "Warning" log level, passing priority 1 to LogLevel; it equals only itself, as no
 * other instance can exist.
 */
package unnamed

object WarningLevel : LogLevel(1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WarningLevel) {
            return false
        }
        return true
    }

    /**
     * A fixed hash, consistent with that equality.
     */
    override fun hashCode(): Int {
        return -588890126
    }

    override fun toString(): String {
        return "Warning"
    }
}
