package com.dalbevio.dfu

import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import com.juul.kable.sim.InsoleSimulator
import dart.DartSide
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner

/**
 * The firmware update jobs from the program's start, through the app's routes: the insole runs
 * 1.2.0.AB.3.1 on hardware HW1, for which the cloud stand-in holds 1.2.0.AB.3.2.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class DfuJobTest {
    private lateinit var dart: DartSide
    private lateinit var args: Map<String, String>

    private val insole = mapOf("hardware.revision" to "HW1", "firmware" to "1.2.0", "firmware.board" to "AB", "firmware.branch" to "3", "firmware.protocol" to "1")

    @Before
    fun setUp() {
        // One insole for the class's jobs, which run in name order (the check before the update).
        if (System.getProperty("kable.sim.hardware.revision") != "HW1") {
            insole.forEach { (key, value) -> System.setProperty("kable.sim.$key", value) }
            InsoleSimulator.reset()
        }
        dart = Host.start().second
        call("initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        val user = call("createDalbevioUser", mapOf("appUserId" to "dfu-${System.nanoTime()}", "fullName" to "Ann Lee", "email" to "ann@example.com")).getString("result")
        call("getDeviceInfoByQr", mapOf("qrCode" to "ZT01-BAAIx-24120001\nD4:2A:11:00:00:02\nD4:2A:11:00:00:01"))
        args = mapOf("rightMacAddress" to "D4:2A:11:00:00:01", "zhUserId" to user)
    }

    private fun call(method: String, arguments: Any?) = dart.call(FlutterSdkPlugin.CHANNEL, method, arguments, 60_000)

    @Test
    fun a_checkForUpdate() {
        assertEquals(true, call("isFirmwareUpdateAvailable", args).get("result"))
    }

    @Test
    fun b_fullUpdateOfBothModulesEndsInCompletedAndTheDeviceReportsTheNewFirmware() {
        assertEquals("stream", call("performFirmwareUpdate", args).getJSONObject("error").getString("code"))
        dart.call(FlutterSdkPlugin.CHANNEL + "/performFirmwareUpdate", "listen", args)
        val deadline = System.currentTimeMillis() + 90_000
        while (dart.events.none { it.optBoolean("endOfStream") } && System.currentTimeMillis() < deadline) {
            dart.play(sequenceOf("""{"wait": 200}"""))
        }
        val codes = dart.events.mapNotNull { it.optJSONObject("event") }.map { it.optString("side") + " " + it.getString("code") + it.optString("message") }
        assertTrue(codes.toString(), codes.containsAll(listOf("global DownloadCompleted", "left UploadCompleted", "right UploadCompleted", "right Installing")))
        assertEquals(listOf("right Completed", "left Completed"), codes.takeLast(2))
        assertEquals("1.2.0.AB.3.2.0", InsoleSimulator.left.firmware)
        call("closeDevice", args)
        val info = JSONObject(call("connectDeviceByRightMacAddress", args).getString("result"))
        assertEquals("1.2.0.AB.3.2", info.getString("versions"))
    }
}
