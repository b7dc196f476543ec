/*
 * Gets a connected module the same way the battery test does, through initSDK and a QR lookup on
 * the plugin's channel. It then checks that queryPeerLink reads back each value set by
 * setPeerLinkEnabled, starting from enabled, and disconnects.
 */
package unnamed

import app.device.DeviceManager
import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PeerLinkTest {
    @Test
    fun thePeerLinkIsQueriedAndSwitched() {
        val (_, dart) = Host.start()
        val channel = FlutterSdkPlugin.CHANNEL
        dart.call(channel, "initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        dart.call(channel, "getDeviceInfoByQr", mapOf("qrCode" to "ZT01-BAAIx-24120001\nD4:2A:11:00:00:02\nD4:2A:11:00:00:01"))
        runBlocking {
            val device = DeviceManager.getConnectedDevice("D4:2A:11:00:00:01")
            // The module starts with its peer link up, and each later query must return the last
            // value set.
            assertEquals(true, device.queryPeerLink())
            device.setPeerLinkEnabled(false)
            assertEquals(false, device.queryPeerLink())
            device.setPeerLinkEnabled(true)
            assertEquals(true, device.queryPeerLink())
            DeviceManager.disconnectDevice("D4:2A:11:00:00:01")
        }
    }
}
