/*
 * Event that holds a pitch angular speed as a Double, plus a raw side and a header. Equality and
 * copy come from the data class.
 */
package unnamed

import com.dalbevio.dfu.DfuUtils

data class PitchAngularSpeedEvent(val speed: Double, override val rawSide: DeviceProtocol, val header: MessageHeader) : SideMappedEvent() {
    override fun toString(): String {
        // Builds the label and fields in one chain. DfuUtils.appendWithSuffix adds the header and
        // the closing parenthesis.
        return DfuUtils.appendWithSuffix(
            StringBuilder("PitchAngularSpeedEvent1(speed=").append(this.speed).append(", rawSide=").append(this.rawSide).append(", header="),
            this.header,
            ")"
        )
    }
}
