/*
 * Drives the analysis session rules through the app's plugin channel, after starting the app,
 * pairing the insoles by QR code and creating a user. It covers an unsynced stopped run restored
 * by ref and synced, a second analysis and a stale ref refused, a canceled run, and a disabled
 * peer link re-enabled at configure. Some steps bypass the channel and call
 * MobilityAnalysisManager, DeviceManager or the session manager directly.
 */
package com.dalbevio.sdk.analysis

import app.device.DeviceManager
import app.mobility.MobilityAnalysisManager
import com.dalbevio.sdk.CloudApi
import com.dalbevio.sdk.behavior.SessionState
import com.dalbevio.sdk.behavior.env.UserProfile
import com.dalbevio.sdk.core.metric.Attribute
import com.dalbevio.sdk.defaultSessionManager
import com.dalbevio.sdk.device.getDescriptor
import com.dalbevio.sdk.ext.createMobilityAnalysis
import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import dart.DartSide
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.queryPeerLink
import unnamed.setPeerLinkEnabled

/** The analysis session's rules, from the program's start: sync after a restore, cancel, refusals. */
@RunWith(RobolectricTestRunner::class)
class AnalysisSessionRulesTest {
    /**
     * Set by startApp, which each test must call first; reading them earlier throws.
     */
    private lateinit var dart: DartSide
    private lateinit var userId: String

    private fun call(method: String, arguments: Map<String, Any?>) = dart.call(FlutterSdkPlugin.CHANNEL, method, arguments)

    private fun startApp() {
        dart = Host.start().second
        call("initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        // Paired by its QR code, so each module has its own connection.
        call("getDeviceInfoByQr", mapOf("qrCode" to "ZT01-BAAIx-24120001\nD4:2A:11:00:00:02\n$RIGHT"))
        // The name comes from nanoTime, so every test gets its own user on the cloud server the
        // whole process shares.
        val name = "ana-${System.nanoTime()}"
        userId = call("createDalbevioUser", mapOf("appUserId" to name, "fullName" to "Ana", "email" to "$name@example.com")).getString("result")
    }

    /** Configures an analysis of [activityType] through the app and starts it; its ref. */
    private fun start(activityType: String): String {
        val configured = call("configureAnalysis", mapOf(
            "deviceId" to RIGHT, "userId" to userId, "activityType" to activityType, "age" to 41,
            "height" to 172.5, "weight" to 68.0, "gender" to "F", "shoesize" to 39.0, "realtimeEnabled" to false,
        ))
        // A successful configure answers an empty string. The whole reply is the assertion
        // message, so an error reply shows its code.
        assertEquals(configured.toString(), "", configured.getString("result"))
        return call("startAnalysis", emptyMap()).getString("result")
    }

    @Test
    fun aRunStoppedWithoutSyncIsRestoredByRefAndSyncedToSynced() {
        startApp()
        val ref = start("running")
        // Advances the main looper by 1.5 seconds while the run is active.
        dart.play(sequenceOf("{\"wait\": 1500}"))
        // Nothing to sync before the stop.
        assertEquals("InvalidSessionStateException", call("startSyncingAnalysis", mapOf("analysisId" to ref)).getJSONObject("error").getString("code"))
        // Stops through the manager, not the channel. The NONE stage that follows shows this stop
        // started no sync.
        val info = runBlocking { MobilityAnalysisManager.analyses.getValue(ref).stopAnalysis(false) }
        assertEquals("NONE", call("getCurrentSyncingStage", mapOf("analysisId" to ref)).getString("result"))

        // After a restart the app knows no analysis; it restores the stored session by its ref.
        MobilityAnalysisManager.analyses.clear()
        // restoreAnalysis answers an empty string on success and puts the analysis back under the
        // same ref.
        assertEquals("", call("restoreAnalysis", mapOf("analysisId" to ref, "embedded" to false)).getString("result"))
        // Listens on the transfer event channel before the sync starts, so the Syncing and Synced
        // events checked below are collected.
        dart.call("${FlutterSdkPlugin.CHANNEL}/monitorAnalysisDataTransfer", "listen", mapOf("analysisId" to ref))
        assertTrue(call("startSyncingAnalysis", mapOf("analysisId" to ref)).has("result"))
        // Polls the stage for up to 30 seconds, advancing the looper 500 ms per pass. The
        // assertion after the loop fails if SYNCED never came.
        val deadline = System.currentTimeMillis() + 30_000
        while (call("getCurrentSyncingStage", mapOf("analysisId" to ref)).optString("result") != "SYNCED" && System.currentTimeMillis() < deadline) {
            dart.play(sequenceOf("{\"wait\": 500}"))
        }
        assertEquals("SYNCED", call("getCurrentSyncingStage", mapOf("analysisId" to ref)).getString("result"))
        // Copies the events while holding the list's lock, then searches only the copy.
        val events = synchronized(dart.events) { dart.events.map { it.toString() } }
        assertTrue(events.toString(), events.any { "Syncing" in it } && events.any { "Synced" in it })
        // The server's activity is found by the single activity id that the stop returned.
        val activity = CloudApi.server.activities.values.single { it.activityId == info.activities.single().id }
        assertTrue(activity.chunks.isNotEmpty())
    }

    @Test
    fun aSecondAnalysisAndAForeignRefAreRefusedAndAStartedOneIsCanceled() {
        startApp()
        val first = start("walking")
        // The device has an active session: another analysis for it is refused at configure.
        val refused = runCatching {
            runBlocking {
                val descriptor = DeviceManager.getOrCreateDevice(RIGHT).getDescriptor()
                val profile = UserProfile(userId, Attribute.Age(41), Attribute.Height(172.5), Attribute.BodyWeight(68.0),
                    Attribute.Gender(Attribute.Gender.GenderType.Female), Attribute.ShoeSize(39.0))
                createMobilityAnalysis(WalkingEnvironment(descriptor, userId, profile), false).configure()
            }
        }.exceptionOrNull() ?: fail("configured a second analysis")
        // Matched by simple class name, so the exception type need not be imported.
        assertEquals("EnvironmentValidationException", refused!!::class.simpleName)

        // Cancel returns true and leaves the stored session in state Canceled.
        assertTrue(runBlocking { MobilityAnalysisManager.analyses.getValue(first).cancelAnalysis(false) })
        assertEquals(SessionState.Canceled, runBlocking { defaultSessionManager().getByRef(first)!!.state })

        // A jump starts; the first analysis's ref is not the device's session any more.
        start("jumping")
        assertEquals("InvalidSessionReferenceException", call("stopAnalysis", mapOf("analysisId" to first, "embedded" to false)).getJSONObject("error").getString("code"))
    }

    @Test
    fun aPeerLinkThatIsDownIsEnabledWhenAnAnalysisIsConfigured() {
        startApp()
        runBlocking { DeviceManager.getConnectedDevice(RIGHT).setPeerLinkEnabled(false) }
        val ref = start("walking")
        // Configuring and starting must have turned the peer link back on.
        assertTrue(runBlocking { DeviceManager.getConnectedDevice(RIGHT).queryPeerLink() })
        // Canceled at the end so the device keeps no active session.
        assertTrue(runBlocking { MobilityAnalysisManager.analyses.getValue(ref).cancelAnalysis(false) })
    }

    private companion object {
        /**
         * The right module's address, used as the QR code's last line and as the device id at
         * configure.
         */
        const val RIGHT = "D4:2A:11:00:00:01"
    }
}
