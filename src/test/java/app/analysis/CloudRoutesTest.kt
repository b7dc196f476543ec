/*
 * Drives the SDK plugin's cloud calls as Dart would, through the channel side that Host.start
 * returns. Each test sends initSDK first. It then either creates a user twice, or listens on the
 * upload event channel with a temp scan file, plays a wait so the upload can run, and reads back
 * the events recorded for that channel.
 */
package app.analysis

import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cloud jobs Dart reaches: creating the SDK's user, uploading a scan file. */
@RunWith(RobolectricTestRunner::class)
class CloudRoutesTest {
    /**
     * Method calls go to this name; the upload's event stream uses it with "/uploadStaticScanFile"
     * appended.
     */
    private val channel = FlutterSdkPlugin.CHANNEL

    @Test
    fun aUserIsCreatedOnceAndAScanUploadsToCompletion() {
        val (_, dart) = Host.start()
        dart.call(channel, "initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        val user = mapOf("appUserId" to "app-user-9", "fullName" to "Ada Lovelace", "email" to "ada@example.org")
        assertTrue(dart.call(channel, "createDalbevioUser", user).has("result"))
        // Creating the same appUserId a second time answers an error, not a result, and the
        // error's code names the conflict exception.
        assertEquals("RemoteConflictException", dart.call(channel, "createDalbevioUser", user).getJSONObject("error").getString("code"))

        // 20,000 bytes that count from 0 to 255 and wrap. This is a .ply file with content, where
        // the failing test below uses an empty .bin file.
        val scan = File.createTempFile("scan", ".ply").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        dart.call("$channel/uploadStaticScanFile", "listen", mapOf("filePath" to scan.path, "zhUserId" to "app-user-9"))
        dart.play(sequenceOf("""{"wait": 2000}"""))
        // Filtered under the list's monitor, so the copy does not race events that are still being
        // appended.
        val events = synchronized(dart.events) { dart.events.filter { it.getString("channel") == "$channel/uploadStaticScanFile" } }
        // Status maps (DeviceEventRouter kind 3): the progress, then the completion with its key.
        assertEquals("Progress", events.first { it.has("event") }.getJSONObject("event").getString("status"))
        // The last status map is the completion; it carries 100 percent and the key the file was
        // stored under.
        val completed = events.last { it.has("event") }.getJSONObject("event")
        assertEquals("Completed", completed.getString("status"))
        assertEquals(100.0, completed.getDouble("percent"), 0.0)
        assertTrue(completed.getString("key").startsWith("media-"))
        // endOfStream comes after the last event and closes the stream.
        assertTrue(events.last().has("endOfStream"))
    }

    @Test
    fun aFileOfUnknownTypeEndsTheUploadFailed() {
        val (_, dart) = Host.start()
        dart.call(channel, "initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        val scan = File.createTempFile("scan", ".bin")
        dart.call("$channel/uploadStaticScanFile", "listen", mapOf("filePath" to scan.path, "zhUserId" to "app-user-9"))
        dart.play(sequenceOf("""{"wait": 500}"""))
        val events = synchronized(dart.events) { dart.events.filter { it.getString("channel") == "$channel/uploadStaticScanFile" } }
        assertEquals("Failed", events.last { it.has("event") }.getJSONObject("event").getString("status"))
        assertTrue(events.last().has("endOfStream"))
    }
}
