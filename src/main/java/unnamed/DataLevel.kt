/*
 * A singleton log level at value 4, printed as "Data"; OutgoingPayloadLogger writes payload lines
 * at it.
 */
package unnamed

object DataLevel : LogLevel(4) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Every DataLevel is this one object, so a type check suffices.
        if (other !is DataLevel) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1715613460
    }

    override fun toString(): String {
        return "Data"
    }
}
