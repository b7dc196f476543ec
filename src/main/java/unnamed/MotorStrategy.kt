/*
 * Holds a motor strategy number with a raw side and a message header, giving value equality and
 * hashing over all three fields.
 */
package unnamed

public class MotorStrategy(public val strategy: Int, override val rawSide: DeviceProtocol, public val header: MessageHeader) : SideMappedEvent() {
    public override fun toString(): String {
        return "MotorStrategy(strategy=$strategy, rawSide=$rawSide, header=$header)"
    }

    public override fun hashCode(): Int {
        // An Int hashes to itself, so strategy 2 contributes 2 * 31 * 31 = 1922 before rawSide and
        // header are mixed in.
        val result = (strategy.hashCode() * 31 + rawSide.hashCode()) * 31 + header.hashCode()
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MotorStrategy) {
            return false
        }
        val that = other
        val thatStrategy = that.strategy
        if (this.strategy != thatStrategy) {
            return false
        }
        if (rawSide != that.rawSide) {
            return false
        }
        if (header != that.header) {
            return false
        }
        return true
    }
}
