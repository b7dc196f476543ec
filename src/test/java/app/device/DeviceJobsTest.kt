package app.device

import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import dart.DartSide
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device jobs as Dart reaches them, over the simulated insole (right ...:01, left ...:02). */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {
    private val channel = FlutterSdkPlugin.CHANNEL
    private val right = "D4:2A:11:00:00:01"
    private val left = "D4:2A:11:00:00:02"
    private val qrCode = "ZT01-BAAIx-24120001\n$left\n$right"

    private fun started(): DartSide {
        val (_, dart) = Host.start()
        dart.call(channel, "initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        return dart
    }

    private fun DartSide.events(method: String) =
        synchronized(events) { events.filter { it.getString("channel") == "$channel/$method" && it.has("event") } }

    @Test
    fun aScanFindsBothModules() {
        val dart = started()
        dart.call("$channel/scanForNearbyDevices", "listen", emptyMap<String, Any>())
        // The modules advertise every 250 ms; a loaded machine may take longer to report both.
        for (waited in 0 until 15) {
            dart.play(sequenceOf("""{"wait": 1000}"""))
            if (dart.events("scanForNearbyDevices").lastOrNull()?.getJSONArray("event")?.length() == 2) break
        }
        dart.call(channel, "cancelScanner", emptyMap<String, Any>())
        // Each event is the list of the modules found so far (DeviceEventRouter kind 2), the module's
        // address under rightMacAddress, as the app's DeviceInfo takes it.
        val lists = dart.events("scanForNearbyDevices").map { it.getJSONArray("event") }
        val found = lists.last().let { list -> (0 until list.length()).map { JSONObject(list.getString(it)).getString("rightMacAddress") } }
        assertEquals(setOf(right, left), found.toSet())
        assertEquals(found.size, found.toSet().size)
    }

    @Test
    fun aQrCodeGivesTheConnectedDevicesInformation() {
        val dart = started()
        val info = JSONObject(dart.call(channel, "getDeviceInfoByQr", mapOf("qrCode" to qrCode)).getString("result"))
        assertEquals("ZT01-BAAIx-24120001", info.getString("serialNumber"))
        assertEquals(left, info.getString("leftMacAddress"))
        assertEquals(right, info.getString("rightMacAddress"))
        assertEquals(82, info.getInt("leftBattery"))
        assertEquals(87, info.getInt("rightBattery"))
        dart.call(channel, "closeDevice", mapOf("rightMacAddress" to right))
    }

    @Test
    fun aDeviceConnectedByItsRightAddressNamesItsLeftModule() {
        val dart = started()
        val info = JSONObject(dart.call(channel, "connectDeviceByRightMacAddress", mapOf("rightMacAddress" to right)).getString("result"))
        assertEquals(left, info.getString("leftMacAddress"))
        dart.call(channel, "closeDevice", mapOf("rightMacAddress" to right))
    }

    @Test
    fun connectionStatesFollowTheDeviceAndBatteryLevelsComePerModule() {
        val dart = started()
        dart.call("$channel/monitorConnectState", "listen", mapOf("rightMacAddress" to right))
        dart.call("$channel/monitorDeviceBattery", "listen", mapOf("rightMacAddress" to right))
        // The connect comes first (slower on a busy machine), then a battery notification (5 s).
        repeat(120) { if (dart.events("monitorConnectState").isEmpty()) dart.play(sequenceOf("""{"wait": 500}""")) }
        dart.play(sequenceOf("""{"wait": 5500}"""))
        dart.call(channel, "closeDevice", mapOf("rightMacAddress" to right))
        dart.play(sequenceOf("""{"wait": 300}"""))
        val states = dart.events("monitorConnectState").map { JSONObject(it.getString("event")).getString("code") }
        // The device's states and its main module's (WrappedFlow kind 6: not Connected while the
        // device connects), so Disconnected comes from both.
        assertEquals(listOf("Connected", "Disconnecting", "Disconnected"), states.distinct())
        val levels = dart.events("monitorDeviceBattery").map { JSONObject(it.getString("event")) }
        assertTrue(levels.any { it.getString("side") == "right" && it.getInt("battery") == 87 })
        assertTrue(levels.any { it.getString("side") == "left" && it.getInt("battery") == 82 })
    }

    @Test
    fun twoOverlappingCallsForOneDeviceBothGetItConnected() {
        started()
        // The second call asks while the first one holds the lock and connects.
        val devices = runBlocking {
            listOf(async { DeviceManager.getConnectedDevice(right) }, async { DeviceManager.getConnectedDevice(right) }).awaitAll()
        }
        assertSame(devices[0], devices[1])
        runBlocking { DeviceManager.disconnectDevice(right) }
    }
}
