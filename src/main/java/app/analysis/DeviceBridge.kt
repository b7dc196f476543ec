package app.analysis

import app.device.DeviceManager
import app.json.JsonMaps
import com.elribex.flutter_sdk.models.DeviceInfo

class DeviceBridge {

    /**
     * Suspends only inside DeviceManager.fetchDeviceInfo; the parsing before it runs synchronously
     * on the caller's coroutine.
     */
    suspend fun getDeviceInfoByQr(json: String?): DeviceInfo? {
        // A null json throws at the !! before parsing, and a missing or non-string "qrCode" throws
        // at the cast.
        val qr = JsonMaps.fromJson(json!!)["qrCode"] as String
        return DeviceManager.fetchDeviceInfo(qr)
    }

    suspend fun connectDeviceByRightMacAddress(json: String?): DeviceInfo? {
        // Same rules as the QR lookup: json must be non-null and hold a string "rightMacAddress".
        val mac = JsonMaps.fromJson(json!!)["rightMacAddress"] as String
        return DeviceManager.getDeviceInfo(mac)
    }

    suspend fun isFirmwareUpdateAvailable(json: String?): Boolean = false

    suspend fun closeDevice(json: String?) {
    }

    suspend fun cancelScanner(json: String?) {
    }

    suspend fun isBluetoothEnabled(json: String?): Boolean = true

    companion object {
        // Method name -> bound suspend reference; all entries share one bridge instance.
        val functionTable: Map<String, Any> = DeviceBridge().let { bridge ->
            mapOf(
                "getDeviceInfoByQr" to bridge::getDeviceInfoByQr,
                "connectDeviceByRightMacAddress" to bridge::connectDeviceByRightMacAddress,
                "isFirmwareUpdateAvailable" to bridge::isFirmwareUpdateAvailable,
                "closeDevice" to bridge::closeDevice,
                "cancelScanner" to bridge::cancelScanner,
                "isBluetoothEnabled" to bridge::isBluetoothEnabled
            )
        }
    }
}
