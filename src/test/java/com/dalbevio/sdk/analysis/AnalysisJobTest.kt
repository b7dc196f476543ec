package com.dalbevio.sdk.analysis

import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mobility analysis job from the program's start, on the simulated insole and the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnalysisJobTest {
    @Test
    fun aWalkingAnalysisIsConfiguredStartedAndStopped() {
        val (_, dart) = Host.start()
        fun call(method: String, arguments: Map<String, Any?>) = dart.call(FlutterSdkPlugin.CHANNEL, method, arguments)
        call("initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        call("getDeviceInfoByQr", mapOf("qrCode" to "ZT01-BAAIx-24120001\nD4:2A:11:00:00:02\nD4:2A:11:00:00:01"))
        // The app keeps its devices for the process; a device another job closed connects again.
        call("connectDeviceByRightMacAddress", mapOf("rightMacAddress" to "D4:2A:11:00:00:01"))
        val userId = call("createDalbevioUser", mapOf("appUserId" to "app-user-7", "fullName" to "Ana", "email" to "ana@example.com")).getString("result")

        val configured = call("configureAnalysis", mapOf(
            "deviceId" to "D4:2A:11:00:00:01", "userId" to userId, "activityType" to "walking", "age" to 41,
            "height" to 172.5, "weight" to 68.0, "gender" to "F", "shoesize" to 39.0, "realtimeEnabled" to false,
        ))
        assertEquals(configured.toString(), "", configured.getString("result"))
        val ref = call("startAnalysis", emptyMap()).getString("result")
        assertTrue(ref, ref.isNotBlank())
        assertFalse(call("isAnalysisStopped", mapOf("analysisId" to ref)).getBoolean("result"))
        val activityId = call("getActivityId", mapOf("analysisId" to ref)).getString("result")
        assertTrue(activityId.isNotBlank())

        // The stop syncs (auto sync) and answers the session's activity.
        assertEquals(activityId, call("stopAnalysis", mapOf("analysisId" to ref, "embedded" to false)).optString("result"))
        assertTrue(call("isAnalysisStopped", mapOf("analysisId" to ref)).getBoolean("result"))
    }
}
