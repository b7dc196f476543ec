/*
 * A singleton log level at value 3, printed as "Debug"; CacheStoreLogger writes its caching lines
 * at it.
 */
package unnamed

object DebugLevel : LogLevel(3) {
    /** This level, as some callers name it. */
    val Debug: DebugLevel get() = this

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only the one object can be a DebugLevel.
        if (other !is DebugLevel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1644512297
    }

    override fun toString(): String {
        return "Debug"
    }
}
