/*
 * Groups gyroscope, accelerometer and magnetometer settings for one device side.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

public data class MemsConfig2(
  public override val side: DeviceSide,
  public val gyroscope: Gyroscope,
  public val accelerometer: Accelerometer,
  public val magnetometer: Magnetometer
) : SideMessage()
