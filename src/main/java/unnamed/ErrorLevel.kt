/*
 * The error log level, built as LogLevel(1): it equals only ErrorLevel instances, keeps one fixed
 * hash code and prints as Error.
 */
package unnamed

object ErrorLevel : LogLevel(1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorLevel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1645838302
    }

    override fun toString(): String {
        return "Error"
    }
}
