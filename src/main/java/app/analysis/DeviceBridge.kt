package app.analysis

import android.bluetooth.BluetoothAdapter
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

    // The names the Java frames StateResume and UpdateResume resume these by.
    suspend fun getDeviceInfoByQr2(json: String?) = getDeviceInfoByQr(json)
    suspend fun connectDeviceByRightMacAddress2(json: String?) = connectDeviceByRightMacAddress(json)

    suspend fun isFirmwareUpdateAvailable(json: String?): Boolean {
        val map = JsonMaps.fromJson(json!!)
        // The SDK asks the cloud for the user's update, so the second argument is the user id.
        return DeviceManager.checkFirmwareUpdate(map["rightMacAddress"] as String, map["zhUserId"] as String)
    }

    suspend fun closeDevice(json: String?) {
        DeviceManager.disconnectDevice(JsonMaps.fromJson(json!!)["rightMacAddress"] as String)
    }

    suspend fun cancelScanner(json: String?) {
        // The scan job, as ChannelHandler kind 27 cancels it.
        DeviceManager.activeJob?.cancel(null)
        DeviceManager.activeJob = null
    }

    suspend fun isBluetoothEnabled(json: String?): Boolean = try {
        @Suppress("DEPRECATION")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        adapter != null && adapter.isEnabled
    } catch (exception: Exception) {
        false
    }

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
