/*
 * Carries an integer acceleration reading together with its raw side and message header.
 */
package unnamed

public data class AccelerationEvent4(
  public val acceleration: Int,
  public override val rawSide: DeviceProtocol,
  public val header: MessageHeader
) : SideMappedEvent()
