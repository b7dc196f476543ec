/*
 * The info log level, priority 2: it passes where warning's 1 does, but not debug's 3.
 */
package unnamed

object InfoLevel : LogLevel(2) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InfoLevel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A fixed hash, so it agrees with equals, which counts every InfoLevel as equal.
        return 1715774488
    }

    override fun toString(): String {
        return "Info"
    }
}
