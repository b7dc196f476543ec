package unnamed

import com.dalbevio.sdk.core.Data
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.core.device.BatteryLevel
import com.dalbevio.sdk.core.device.FirmwareInfo
import com.dalbevio.sdk.core.device.HardwareInfo
import kotlinx.coroutines.flow.Flow

/**
 * The device information service: serial number, hardware and firmware info and battery levels
 * of the device's modules.
 */
public interface DeviceControl : DeviceBase {
    suspend fun fetchSerialNumber(): SerialNumber

    /** [fetchSerialNumber] under the name MobilityAnalysis calls. */
    suspend fun getSerialNumber(): SerialNumber = fetchSerialNumber()

    suspend fun fetchHardwareInfo(): Data<HardwareInfo>

    suspend fun fetchFirmwareInfo(): Data<FirmwareInfo>

    suspend fun fetchBatteryLevel(): Data<BatteryLevel>

    /** The battery levels each time the modules report them. */
    fun batteryLevelUpdates(): Flow<Data<BatteryLevel>>

    /** The service under the name the firmware update asks for it by. */
    interface DeviceInfo : DeviceControl
}
