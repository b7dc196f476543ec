/*
 * The singleton "Severe" log level, passing priority 1 to LogLevel; it equals only itself, as no
 * other instance can exist.
 */
package unnamed

object SevereLevel : LogLevel(1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SevereLevel) {
            return false
        }
        return true
    }

    /**
     * A fixed hash, consistent with that equality.
     */
    override fun hashCode(): Int {
        return -129708194
    }

    override fun toString(): String {
        return "Severe"
    }
}
