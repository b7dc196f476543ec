/*
 * Carries an integer wear duration with its raw side and message header.
 */
package unnamed

public data class ShoeWearDuration(
  public val duration: Int,
  public override val rawSide: DeviceProtocol,
  public val header: MessageHeader
) : SideMappedEvent()
