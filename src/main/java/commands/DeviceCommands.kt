package commands

import app.device.DeviceManager
import app.json.JsonMaps
import com.elribex.flutter_sdk.models.DeviceInfo

/** The device commands ChannelHandler kinds 23 and 24 call: connect to and disconnect from the insole of a right module's address. */
class DeviceCommands {
    suspend fun connectToDevice(json: String): DeviceInfo =
        DeviceManager.getDeviceInfo(JsonMaps.fromJson(json)["rightMacAddress"] as String)

    suspend fun disconnectFromDevice(json: String) {
        DeviceManager.disconnectDevice(JsonMaps.fromJson(json)["rightMacAddress"] as String)
    }
}
