/*
 * Event holding a Short fatigue metric, the raw protocol side and the message header, with
 * value-style equality.
 */
package unnamed

class FatigueMetricEvent(
    val metric: Short,
    override val rawSide: DeviceProtocol,
    val header: MessageHeader
) : SideMappedEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FatigueMetricEvent) return false

        if (metric != other.metric) return false
        if (rawSide != other.rawSide) return false
        if (header != other.header) return false

        return true
    }

    override fun hashCode(): Int {
        // The Short is widened to Int so it can seed the 31-based hash.
        var result = metric.toInt()
        result = 31 * result + rawSide.hashCode()
        result = 31 * result + header.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is "FatigueMetric", not the class name, which matters to anything that
        // searches logs for it.
        return "FatigueMetric(metric=$metric, rawSide=$rawSide, header=$header)"
    }

}
