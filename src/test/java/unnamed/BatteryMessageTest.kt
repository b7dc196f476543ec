/*
 * Starts the host and drives the plugin's method channel through initSDK and a QR lookup to get a
 * connected module. It then reads the module's battery through SensorPayloadCodec.withIdentifier
 * with PayloadSort.READ. The read must decode to one BatteryLevelMessage holding both sides, and
 * asking for a message type that no characteristic holds must throw IllegalArgumentException.
 */
package unnamed

import app.device.DeviceManager
import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The battery characteristic read as a BatteryLevelMessage (what ReadFlashBytes reads). */
@RunWith(RobolectricTestRunner::class)
class BatteryMessageTest {
    @Test
    fun theBatteryCharacteristicIsReadAsAMessageOfBothSides() {
        val (_, dart) = Host.start()
        val channel = FlutterSdkPlugin.CHANNEL
        dart.call(channel, "initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        dart.call(channel, "getDeviceInfoByQr", mapOf("qrCode" to "ZT01-BAAIx-24120001\nD4:2A:11:00:00:02\nD4:2A:11:00:00:01"))
        runBlocking {
            val device = DeviceManager.getConnectedDevice("D4:2A:11:00:00:01")
            // The service registered under DeviceControl is cast to DeviceInfoFetcher, so another
            // implementation would fail here with ClassCastException.
            val info = device.retrieveService(DeviceControl::class) as DeviceInfoFetcher

            val battery = SensorPayloadCodec.withIdentifier(info, PayloadSort.READ, BatteryLevelMessage::class)

            // The insole's levels (87 % right, 82 % left) and millivolts, neither side low.
            assertEquals(
                BatteryLevelMessage(3300 + 87 * 9, 87, false, false, 3300 + 82 * 9, 82, false, false),
                battery,
            )
            // No characteristic holds any other message.
            assertThrows(IllegalArgumentException::class.java) {
                // withIdentifier suspends, so the non-suspending lambda of assertThrows needs its
                // own runBlocking.
                runBlocking { SensorPayloadCodec.withIdentifier(info, PayloadSort.READ, FirmwareMessage::class) }
            }
            DeviceManager.disconnectDevice("D4:2A:11:00:00:01")
        }
    }
}
