package com.dalbevio.dfu

import com.dalbevio.sdk.CloudApi
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.Version
import com.elribex.app.Host
import com.juul.kable.sim.InsoleSimulator
import java.io.File
import java.net.URL
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.parseMacAddress

@RunWith(RobolectricTestRunner::class)
class AndroidDfuUploaderTest {
    private val version = "1.2.0.AB.3.2"
    private lateinit var zip: File

    @Before
    fun setUp() {
        Host.start()
        InsoleSimulator.reset()
        zip = File.createTempFile("dfu", ".zip").apply {
            writeBytes(URL("${CloudApi.server.baseUrl}/firmware/HW1/$version.zip").readBytes())
            deleteOnExit()
        }
    }

    @Test
    fun uploadsThePackageAndTheModuleRunsItsFirmware() = runBlocking {
        val right = InsoleSimulator.right
        val events = withTimeout(60_000) {
            AndroidDfuUploader().upload(ModuleDescriptor(right.mac), DfuConfig(Version.parse(version), zip.path, true)).toList()
        }
        assertEquals(listOf(DfuEvent.Connecting, DfuEvent.Connected, DfuEvent.Starting), events.take(3))
        assertTrue(events.contains(DfuEvent.Uploading(100, 1, 1)))
        assertEquals(listOf(DfuEvent.Validating, DfuEvent.Disconnected, DfuEvent.UploadCompleted), events.takeLast(3))
        assertEquals("1.2.0.AB.3.2.0", right.firmware)
    }

    @Test
    fun abortDuringUploadEndsInAbortedAndInstallsNothing() = runBlocking {
        val left = InsoleSimulator.left
        val before = left.firmware
        val uploader = AndroidDfuUploader()
        val events = withTimeout(60_000) {
            uploader.upload(ModuleDescriptor(left.mac), DfuConfig(Version.parse(version), zip.path, false))
                .takeWhile { event ->
                    if (event is DfuEvent.Uploading && event.percent >= 20) uploader.abort(parseMacAddress(left.mac))
                    true
                }
                .toList()
        }
        assertEquals(DfuEvent.Aborted, events.last())
        assertTrue(events.none { it == DfuEvent.UploadCompleted || it is DfuEvent.Uploading && it.percent == 100 })
        assertEquals(before, left.firmware)
    }
}
