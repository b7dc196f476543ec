package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.CloudApi
import com.dalbevio.sdk.core.device.DeviceSide
import com.elribex.app.Host
import com.elribex.flutter_sdk.FlutterSdkPlugin
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ActivitySource
import unnamed.DefaultDeviceRegistry
import unnamed.MobilityDataType
import unnamed.retrieveService

/** The mobility analysis job from the program's start, on the simulated insole and the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class AnalysisJobTest {
    @Test
    fun aWalkingAnalysisIsRecordedAndItsDataReachesTheCloud() {
        val activityId = recordAWalk()
        // The stop synced both modules' records: the activity's chunks (ProcessedData, 200 bytes
        // each) and the raw samples as one PLY file.
        val activity = CloudApi.server.activities.values.single { it.activityId == activityId }
        val chunks = activity.chunks.sumOf { it.bytes.size }
        val ply = CloudApi.server.slots.values.single { it.activityId == activityId && it.name.endsWith(".ply") }.file!!
        assertTrue("${activity.chunks.size} chunks", activity.chunks.size > 2 && activity.chunks.all { it.bytes.size <= 200 })
        assertEquals(chunks, ply.bytes.size)
    }

    @Test
    fun theActivityAndItsRecordedDataAreCachedAndServedAgainFromTheCache() {
        val since = System.currentTimeMillis()
        val activityId = recordAWalk()
        val source = DefaultDeviceRegistry["D4:2A:11:00:00:01"]!!.retrieveService(ActivitySource::class)
        // The device's activity is cached with its device and real times, start and end.
        val activity = RuntimeEnvironment.getApplication().openOrCreateDatabase("dalbevio_cache.db", 0, null).use { db ->
            db.rawQuery("SELECT deviceStartTime, realStartTime, deviceEndTime, realEndTime FROM cache_activity WHERE code = ?", arrayOf(activityId)).use { c ->
                assertTrue(c.moveToFirst())
                (0..3).map { c.getLong(it) }
            }
        }
        assertTrue("$activity", activity[0] > 0 && activity[1] > 0 && activity[2] > activity[0] && activity[3] > activity[1])
        val current = runBlocking { source.getCurrentActivity() }
        assertEquals(activityId, current.code)
        assertEquals(activity[3], current.endTime!!.getRealTimestampMillis())
        val rows = RuntimeEnvironment.getApplication().openOrCreateDatabase("dalbevio_cache.db", 0, null).use { db ->
            db.rawQuery("SELECT sideValue, transferTypeValue, data FROM cache_segment WHERE createdAt >= ? ORDER BY position", arrayOf("$since")).use { c ->
                generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getBlob(2)) else null }.toList()
            }
        }
        // Per module, the chunks and the raw samples are the same recorded bytes.
        fun bytes(side: String, type: String) = rows.filter { it.first == side && it.second == type }.fold(ByteArray(0)) { all, row -> all + row.third }
        for (side in listOf("Left", "Right")) {
            assertTrue(side, bytes(side, "RawData").isNotEmpty())
            assertArrayEquals(side, bytes(side, "RawData"), bytes(side, "ProcessedData"))
        }
        assertFalse(bytes("Left", "RawData").contentEquals(bytes("Right", "RawData")))

        // Asked again, the records come from the cache, with progress up to 1.
        val again = runBlocking {
            source.getAnalysisData(arrayOf(MobilityDataType), true).filterDeviceData().toList()
        }
        assertEquals(rows.count { it.second == "ProcessedData" }, again.size)
        assertTrue(again.all { it.data.fromCache })
        assertEquals(setOf(1.0f), again.groupBy { it.side }.values.map { it.last().data.progress }.toSet())

        // With the right's last chunks and the left's first ones gone from the cache, the rest
        // comes from the cache and the gap from the device, each chunk once and in its place.
        RuntimeEnvironment.getApplication().openOrCreateDatabase("dalbevio_cache.db", 0, null).use { db ->
            db.execSQL("DELETE FROM cache_segment WHERE transferTypeValue = 'ProcessedData' AND createdAt >= ? AND " +
                "((sideValue = 'Right' AND position >= 5) OR (sideValue = 'Left' AND position < 5))", arrayOf(since))
        }
        val mixed = runBlocking { source.getAnalysisData(arrayOf(MobilityDataType), true).filterDeviceData().toList() }
        for ((side, name) in listOf(DeviceSide.Left to "Left", DeviceSide.Right to "Right")) {
            val segments = mixed.filter { it.side == side }.map { it.data }.sortedBy { it.segment.position }
            assertArrayEquals(name, bytes(name, "ProcessedData"), segments.fold(ByteArray(0)) { all, data -> all + data.segment.data })
            assertEquals(name, segments.map { (it.segment.position >= 5) == (side == DeviceSide.Left) }, segments.map { it.fromCache })
        }
    }

    /** From the start: configures, starts and stops (with its auto sync) a walking analysis; its activity id. */
    private fun recordAWalk(): String {
        val (_, dart) = Host.start()
        fun call(method: String, arguments: Map<String, Any?>) = dart.call(FlutterSdkPlugin.CHANNEL, method, arguments)
        call("initSDK", mapOf("appId" to "elribex-app", "apiKey" to "elribex-key", "apiSecret" to "elribex-secret", "region" to "bh-prod"))
        call("getDeviceInfoByQr", mapOf("qrCode" to "ZT01-BAAIx-24120001\nD4:2A:11:00:00:02\nD4:2A:11:00:00:01"))
        // The app keeps its devices for the process; a device another job closed connects again.
        call("connectDeviceByRightMacAddress", mapOf("rightMacAddress" to "D4:2A:11:00:00:01"))
        // A user of its own: both tests run in one process, with one cloud.
        val name = "ana-${System.nanoTime()}"
        val userId = call("createDalbevioUser", mapOf("appUserId" to name, "fullName" to "Ana", "email" to "$name@example.com")).getString("result")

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
        dart.play(sequenceOf("{\"wait\": 2000}"))

        // The stop syncs (auto sync) and answers the session's activity.
        val stop = call("stopAnalysis", mapOf("analysisId" to ref, "embedded" to false))
        assertEquals(stop.toString(), activityId, stop.optString("result"))
        assertTrue(call("isAnalysisStopped", mapOf("analysisId" to ref)).getBoolean("result"))
        return activityId
    }
}
