/*
 * A singleton log level at value 10, printed as "Dev", with a fixed hash.
 */
package unnamed

object DevLevel : LogLevel(10) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A type check suffices, since there is only one object.
        if (other !is DevLevel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -1607225493
    }

    override fun toString(): String {
        return "Dev"
    }
}
