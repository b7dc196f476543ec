package unnamed

import com.dalbevio.sdk.core.exception.IncorrectStateException

class Timestamp2(
    val deviceTimestamp: Long,
    var realTimestamp: Long? = null
) {
    val bootId: Long = 0

    /**
     * realTimestamp holds nanoseconds. Reading this before it is set throws. Example:
     * 1_500_999_999 ns gives 1500 ms, since the division truncates.
     */
    val realTimestampMillis: Long
        get() {
            val nsTimestamp = realTimestamp
                ?: throw IncorrectStateException("This timestamp is not aligned yet. Call align() method to align it with the real time.")
            return nsTimestamp / 1_000_000L
        }

    /**
     * realTimestamp is mutable and part of equals and hashCode, so the hash changes once it is
     * set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Timestamp2) return false
        if (deviceTimestamp != other.deviceTimestamp) return false
        if (realTimestamp != other.realTimestamp) return false
        return bootId == other.bootId
    }

    override fun hashCode(): Int {
        var result = deviceTimestamp.hashCode()
        result = result * 31 + (realTimestamp?.hashCode() ?: 0)
        result = result * 31 + bootId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Timestamp(deviceTimestamp=$deviceTimestamp, realTimestamp=$realTimestamp, bootId=$bootId)"
    }
}
