package com.dalbevio.dfu

import app.device.DeviceManager
import cloud.FirmwareStore
import cloud.FirmwareVersion
import com.dalbevio.dfu.ext.dfu
import com.dalbevio.sdk.CloudApi
import com.dalbevio.sdk.Dalbevio
import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.device.DeviceSide
import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import com.juul.kable.sim.InsoleSimulator
import dart.DartSide
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.io.File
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

    /** The SDK's DFU service of the connected device, for the app's user. */
    private suspend fun sdkDfu() =
        DeviceManager.getConnectedDevice("D4:2A:11:00:00:01").dfu(Dalbevio.instance().apiFactory().dfuApi(args.getValue("zhUserId")))

    /** A package file as the cloud builds them, for the insole's hardware. */
    private fun packageFile(version: String) = File.createTempFile("dfu-", ".zip").apply {
        deleteOnExit()
        writeBytes(FirmwareStore.buildPackage("HW1", FirmwareVersion.parse(version)!!))
    }

    private fun List<GenericModuleData<DfuEvent>>.codes() = map { "${it.side} ${it.data::class.simpleName}" }

    @Test
    fun ab_failedDownloadEndsInFailed() = runBlocking {
        CloudApi.server.firmwareFault = "missing"
        try {
            val events = withTimeout(60_000) { sdkDfu().start().toList() }
            assertTrue(events.toString(), events.last().data is DfuEvent.Failed)
            assertTrue(events.toString(), events.none { it.data == DfuEvent.Preparing })
        } finally {
            CloudApi.server.firmwareFault = ""
        }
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

    @Test
    fun c_updateWithAGivenPackageFileEndsInCompleted() = runBlocking {
        val events = withTimeout(90_000) { sdkDfu().startWith(Version.parse("1.2.0.AB.3.3"), packageFile("1.2.0.AB.3.3").path).toList() }
        assertTrue(events.codes().toString(), events.codes().containsAll(listOf("Left UploadCompleted", "Right UploadCompleted")))
        assertEquals(listOf(DfuEvent.Completed, DfuEvent.Completed), events.takeLast(2).map { it.data })
        assertEquals("1.2.0.AB.3.3.0", InsoleSimulator.left.firmware)
    }

    @Test
    fun d_abortDuringUploadEndsTheUploadWithAborted() = runBlocking {
        val service = sdkDfu()
        var aborted = false
        // Collected up to the aborted upload: the flow then goes on to install and waits for the module, still in DFU mode.
        val events = withTimeout(60_000) {
            service.startWith(Version.parse("1.2.0.AB.3.4"), packageFile("1.2.0.AB.3.4").path)
                .onEach { if (it.side == DeviceSide.Right && it.data == DfuEvent.Starting && !aborted) service.abort().also { aborted = true } }
                .transformWhile { emit(it); it.data != DfuEvent.Aborted && it.data !is DfuEvent.Failed }
                .toList()
        }
        assertEquals(events.codes().toString(), "Right Aborted", events.codes().last())
        assertTrue(events.codes().toString(), events.none { it.side == DeviceSide.Right && it.data == DfuEvent.UploadCompleted })
    }
}
