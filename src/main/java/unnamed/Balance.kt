/*
 * Holds an integer balance with its raw side and message header; equals and hashCode both use all
 * three fields, so equal events always hash alike.
 */
package unnamed

internal data class Balance(
    val balance: Int,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader,
) : SideMappedEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Balance) return false

        if (balance != other.balance) return false
        if (rawSide != other.rawSide) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is a 31-multiplier combination seeded with the balance value itself.
        var result = balance
        result = 31 * result + rawSide.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }
}
