/*
 * Pairs one transfer payload with the device side it belongs to, exposing that side through
 * ModuleData.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleData
import com.dalbevio.sdk.core.device.DeviceSide

internal data class DeviceData(val data: TransferData, override val side: DeviceSide) : ModuleData {

    override fun toString(): String = "Data(data=$data, side=$side)"
}
