package app.device

import com.dalbevio.sdk.core.device.Device

/** SDK Device 연결 요청 */
suspend fun ConnectDevice(device: Device) {
    // Any exception thrown by connect reaches the caller unchanged.
    device.connect()
}
