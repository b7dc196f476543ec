/*
 * Event that holds a duration, a raw side and a message header, with a toString built step by step
 * in a StringBuilder.
 */
package unnamed

import com.dalbevio.dfu.DfuUtils

data class DurationState2(val duration: Int, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent() {
    override fun toString(): String {
        val sb = StringBuilder("DurationState3(duration=")
        val sbAppend = sb.append(this.duration).append(", rawSide=").append(this.rawSide).append(", header=")
        // DfuUtils.appendWithSuffix adds the header and the closing parenthesis, and its result
        // becomes the returned string.
        return DfuUtils.appendWithSuffix(sbAppend, this.header, ")")
    }
}
