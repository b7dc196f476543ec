/*
 * Runs the SDK's cloud API against the one in-process server that CloudApi starts: authentication,
 * host fallback, user creation and profile update, uploads, analysis upload and firmware update.
 * Each test calls through an API from CloudApi.api() or a DfuClientFactory, then reads the
 * server's users, files, activities, slots or firmware marks. Every test shares that server, so
 * each uses a user of its own and looks entries up only by ids it created.
 */
package com.dalbevio.sdk

import cloud.CloudServer
import com.dalbevio.dfu.api.DownloadEvent
import com.dalbevio.init.ContextInitializer
import com.dalbevio.sdk.api.FileType
import com.dalbevio.sdk.api.UploadEvent
import com.dalbevio.sdk.analysis.AnalysisData
import com.dalbevio.sdk.behavior.Session
import com.dalbevio.sdk.behavior.SessionState
import com.dalbevio.sdk.behavior.env.UserProfile
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.SerialNumber
import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.exception.UnsupportedException
import com.dalbevio.sdk.core.metric.Attribute
import com.dalbevio.sdk.exception.RemoteConflictException
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ActivityDataSupplier
import unnamed.DeviceAuthSecrets
import unnamed.DfuClientFactory
import unnamed.RawDataSupplier
import unnamed.Segment
import unnamed.SensorMarker
import unnamed.Timestamp2
import unnamed.TransferData

@RunWith(RobolectricTestRunner::class)
class CloudApiTest {
    /**
     * A getter rather than a stored value: the lazy server starts on first access, and every later
     * read returns that same instance.
     */
    private val server get() = CloudApi.server
    private val module = ModuleDescriptor("AA:BB:CC:DD:EE:01", "insole", serialNumber = SerialNumber("ZT100-BAAIL-0042"))

    /**
     * Creates a fresh cloud user from random ids and returns the server's user id. A second create
     * with the same app user id is refused, so reused ids would make tests collide.
     */
    private fun newUser(): String = runBlocking {
        CloudApi.api().getRemoteProfileApi().fetchRemote(UUID.randomUUID().toString(), "app-${UUID.randomUUID()}", "Ann Lee", "ann@example.org")
    }

    @Test
    fun authenticatesWithTheAppSecretAndRefusesAWrongOne() = runBlocking {
        val userId = newUser()
        assertNotNull(server.users[userId])
        // A client with another secret gets no token from the one that has authenticated.
        try {
            // Uses the server's app id and key but another secret, so the request is expected to
            // fail with a 401.
            CloudApi.api(secret = "wrong").getRemoteProfileApi().fetchRemote("u-${UUID.randomUUID()}", "app-1", "Ann Lee", "ann@example.org")
            fail("a wrong secret was accepted")
        } catch (e: Exception) {
            assertEquals("Authentication failed with status 401", e.message)
        }
    }

    @Test
    fun triesTheFallbackHostOnlyWhenThePrimaryFails() = runBlocking {
        val secrets = DeviceAuthSecrets(server.appId, server.apiKey, server.apiSecret)
        // The primary host is loopback port 1, where nothing listens, and the fallback is the real
        // server. The user exists afterwards, so the call went on to the fallback.
        val unreachable = DfuClientFactory("http://127.0.0.1:1/api", secrets, server.baseUrl)
        val userId = unreachable.getRemoteProfileApi().fetchRemote("u-${UUID.randomUUID()}", "app-${UUID.randomUUID()}", "Ann Lee", "ann@example.org")
        assertNotNull(server.users[userId])

        val before = server.users.size
        // Roles swapped: with a working primary, the user count grows by exactly one even though
        // the fallback is unreachable.
        DfuClientFactory(server.baseUrl, secrets, "http://127.0.0.1:1/api").getRemoteProfileApi()
            .fetchRemote("u-${UUID.randomUUID()}", "app-${UUID.randomUUID()}", "Ann Lee", "ann@example.org")
        assertEquals(before + 1, server.users.size)
    }

    @Test
    fun createsAUserOnceRegistersAScanAndUpdatesTheProfile() = runBlocking {
        val profiles = CloudApi.api().getRemoteProfileApi()
        val appUserId = "app-${UUID.randomUUID()}"
        val userId = profiles.fetchRemote("u-${UUID.randomUUID()}", appUserId, "Ann Lee", "ann@example.org")
        // The server keeps the app's user id as the uid attribute, and that uid is what makes the
        // second create conflict.
        assertEquals(appUserId, server.users.getValue(userId).attributes["uid"])
        try {
            profiles.fetchRemote("u-${UUID.randomUUID()}", appUserId, "Ann Lee", "ann@example.org")
            fail("a second create of the same user was accepted")
        } catch (e: RemoteConflictException) {
            assertEquals("A user with uid $appUserId already exists", e.message)
        }

        profiles.registerModule(userId, module)
        // The expected code is written out rather than taken from module.serialNumber, because the
        // stored code differs from that serial. trim strips the JSON string quotes.
        assertEquals("ZT100-BAAIx-0042", server.users.getValue(userId).scans.single()["code"].toString().trim('"'))

        val female = Attribute.Gender(Attribute.Gender.GenderType.Female)
        profiles.updateProfile(userId, UserProfile(userId, Attribute.Age(41), Attribute.Height(168.0), Attribute.BodyWeight(61.5), female, Attribute.ShoeSize(39.0)))
        val profile = server.users.getValue(userId).profile!!
        assertEquals("Female", profile["gender"].toString().trim('"'))
        // Weight 61.5 is expected on the server as 61, so the update must send a whole number that
        // is not rounded up.
        assertEquals("61", profile["weight"].toString())
    }

    @Test
    fun uploadsBytesAndFilesWithProgressToCompletion() = runBlocking {
        val userId = newUser()
        val uploader = CloudApi.api().getUploader(userId)
        // Values repeat every 251 bytes, which 16384-byte chunks do not divide evenly. A chunk
        // stored out of order or twice would therefore change the bytes compared below.
        val data = ByteArray(300_000) { (it % 251).toByte() }

        // 300000 bytes in 16384-byte chunks make 19 chunks, so several Progress events are
        // expected. The last must report 100 percent and every byte, and the flow ends with
        // Completed carrying the server's key.
        val events = uploader.upload(data, FileType.JPG, chunkSize = 16 * 1024).toList()
        val progress = events.filterIsInstance<UploadEvent.Progress>()
        assertTrue(progress.size > 1)
        assertEquals(100f, progress.last().percent)
        assertEquals(data.size.toLong(), progress.last().uploadedBytes)
        val key = (events.last() as UploadEvent.Completed).key
        assertArrayEquals(data, server.files.getValue(key).bytes)

        val file = File.createTempFile("scan", ".ply").apply { writeBytes(data.copyOf(1000)) }
        val completed = uploader.upload(file.path).toList().last() as UploadEvent.Completed
        assertEquals(file.name, server.files.getValue(completed.key).name)
        assertArrayEquals(file.readBytes(), server.files.getValue(completed.key).bytes)
    }

    @Test
    fun uploadsAnAnalysisAsItsActivityAndItsRawData() = runBlocking {
        val userId = newUser()
        val activityId = "act-${UUID.randomUUID()}"
        val t0 = 1_700_000_000_000L
        // Pairs a device time in milliseconds with a real time in nanoseconds: time(20) is device
        // 20 ms and real (t0 + 20) × 1,000,000 ns.
        fun time(ms: Long) = Timestamp2(ms, (t0 + ms) * 1_000_000)
        val records = (0 until 3).map { i ->
            val bytes = ByteArray(8) { (10 * i + it).toByte() }
            // Record i holds bytes 10·i to 10·i+7, so record 1 holds 10 to 17 and no two records
            // share a byte value.
            TransferData(1f, Segment(i.toLong(), object : SensorMarker {}, activityId, module.identifier, 8, time(i * 20L), t0, bytes, DeviceSide.Left), false)
        }
        val session = Session("s-1", module, userId, time(0), time(60_000), SessionState.Stopped, listOf(activityId), tz = "Europe/Paris")

        CloudApi.api().getAnalysisService().analyze(AnalysisData(session, mapOf(ActivityDataSupplier to records, RawDataSupplier to records.reversed()), "1.2.0.AB.3.1"))

        val activity = server.activities.getValue(activityId)
        // Chunk timestamps are the records' real times in milliseconds, t0, t0+20 and t0+40, kept
        // in record order.
        assertEquals(listOf(0L, 20L, 40L).map { t0 + it }, activity.chunks.map { it.timestamp })
        assertEquals("ZT100-BAAIx-0042", activity.code)
        assertArrayEquals(records[1].segment.data, activity.chunks[1].bytes)
        val raw = server.slots.values.single { it.activityId == activityId }.file!!
        // The raw supplier was given the records reversed, yet the file must equal their bytes
        // joined in forward order. The raw upload is therefore expected to put records back in
        // order.
        assertArrayEquals(records.flatMap { it.segment.data.toList() }.toByteArray(), raw.bytes)
    }

    @Test
    fun checksForAFirmwareUpdateGetsTheKeyDownloadsAndMarksItUpdated() = runBlocking {
        ContextInitializer().create(RuntimeEnvironment.getApplication())
        val dfu = CloudApi.api().getDfuApi(newUser())

        // Hardware HW1 at 1.2.0.AB.3.1 is offered 3.2, and at 3.2 it gets null. Hardware HW9 is
        // refused with UnsupportedException instead of getting null.
        val update = dfu.checkUpdate(Version.parse("1.2.0.AB.3.1"), "HW1", module)!!
        assertEquals(Version.parse("1.2.0.AB.3.2"), update.version)
        assertNull(dfu.checkUpdate(Version.parse("1.2.0.AB.3.2"), "HW1", module))
        try {
            dfu.checkUpdate(Version.parse("1.2.0.AB.3.1"), "HW9", module)
            fail("an unsupported module was offered an update")
        } catch (e: UnsupportedException) {
        }

        val key = dfu.getDfuKey(module, "04a1b2c3d4")
        assertTrue(key.backendPubKey.isNotEmpty() && key.encryptedDfuKey.isNotEmpty())

        val events = dfu.downloadDfuPayload(update).toList()
        val done = events.last() as DownloadEvent.Completed
        assertTrue(events.first() is DownloadEvent.Downloading)
        // The completed event's total must equal the file's length on disk, and the file must open
        // as a zip with at least one entry.
        assertEquals(File(done.filePath).length(), done.totalBytes)
        assertTrue(ZipFile(done.filePath).use { it.size() > 0 })

        dfu.markAsUpdated(module, "HW1", update.version)
        assertEquals("1.2.0.AB.3.2", server.firmwareMarks.last()["version"].toString().trim('"'))
    }
}
