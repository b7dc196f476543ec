/*
 * Keeps one analysis being set up plus a map of started or restored analyses, keyed by a reference
 * string. createAnalysis builds a user profile and activity environment, stops syncing on the
 * previous current analysis, clears any open session on the device, and configures a new current
 * analysis. startCurrentAnalysis must follow: it starts that analysis and files it under the
 * returned reference. The remaining calls look analyses up by that reference, and stopAnalysis
 * restores one first when it is absent.
 */
package app.mobility

import app.device.DeviceManager
import app.event.EventQueue
import com.dalbevio.sdk.defaultSessionManager
import com.dalbevio.sdk.analysis.JumpEnvironment
import com.dalbevio.sdk.analysis.MobilityAnalysis
import com.dalbevio.sdk.analysis.RunningEnvironment
import com.dalbevio.sdk.analysis.WalkingEnvironment
import com.dalbevio.sdk.behavior.SessionState
import com.dalbevio.sdk.behavior.env.UserProfile
import com.dalbevio.sdk.core.metric.Attribute
import com.dalbevio.sdk.device.getDescriptor
import com.dalbevio.sdk.ext.createMobilityAnalysis
import com.dalbevio.sdk.ext.restoreMobilityAnalysis
import com.dalbevio.sdk.behavior.ActivityInfo

object MobilityAnalysisManager {

    /**
     * Set by createAnalysis and read by startCurrentAnalysis; it is not in analyses until started.
     */
    private var currentAnalysis: MobilityAnalysis? = null
    /**
     * Keys are references from startAnalysis or names given to restoreAnalysis.
     */
    val analyses = mutableMapOf<String, MobilityAnalysis>()

    /** The one manager, as AnalysisCommands reaches it. */
    val shared get() = this

    private val eventQueue = EventQueue<Any>()

    suspend fun createAnalysis(
        deviceId: String,
        userId: String,
        activityType: String,
        age: Int,
        height: Double,
        weight: Double,
        gender: String,
        shoesize: Double,
        realtimeEnabled: Boolean
    ) {
        // This is the only input check; a blank id throws before any device or session work. For
        // gender, any value but "M", such as "m" or "F", becomes Female.
        require(userId.isNotBlank()){"User ID cannot be blank"}

        val userProfile = UserProfile(
            userId = userId,
            age = Attribute.Age(age),
            height = Attribute.Height(height),
            weight = Attribute.BodyWeight(weight),
            gender = Attribute.Gender(if (gender == "M") {Attribute.Gender.GenderType.Male } else { Attribute.Gender.GenderType.Female }),
            shoeSize = Attribute.ShoeSize(shoesize)
        )

        val device = DeviceManager.getOrCreateDevice(deviceId)
        val descriptor = device.getDescriptor()

        // An unknown type, for example "cycling", falls back to the walking environment.
        val environment =   when (activityType) {
            "walking" -> WalkingEnvironment(descriptor, userId, userProfile)
            "jumping" -> JumpEnvironment(descriptor, userId, userProfile)
            "running" -> RunningEnvironment(descriptor, userId, userProfile)
            else -> WalkingEnvironment(descriptor, userId, userProfile)
        }

        // 停止現有的同步（如果有）
        currentAnalysis?.let {
            // Only the previous current analysis is stopped; analyses already in the map keep
            // syncing.
            if (it.isSyncing) {
                it.stopSync()
            }
        }


        // 檢查設備狀態
        val deviceId = device.id()

        val sessionManager = defaultSessionManager()
        val session = sessionManager.getCurrentByDevice(deviceId)

        // Started, Created and Paused count as open; a Stopped session is left as is.
        if (session != null && session.state.let { it is SessionState.Started || it is SessionState.Created || it is SessionState.Paused }) {
            // clear() acts on the session manager as a whole, then the analysis stored under that
            // session's reference is dropped from the map.
            defaultSessionManager().clear()
            analyses.remove(session.ref)
        }

        // 如果是跳躍環境，使用實時模式
        val useRealtime = environment is JumpEnvironment || realtimeEnabled

        // 創建分析
        val analysis = createMobilityAnalysis(environment, useRealtime)
        analysis.configure()

        // The new analysis replaces the old one here but is not in the map until started. A
        // jumping environment runs in realtime even if realtimeEnabled is false.
        currentAnalysis = analysis
    }

    suspend fun startCurrentAnalysis(): String {
        val currentAnalysis = currentAnalysis ?: throw Exception("Current Analysis didn't exist")
        val ref = currentAnalysis.startAnalysis()
        analyses[ref] = currentAnalysis
        return ref
    }

    suspend fun stopAnalysis(analysisName: String, forceSync: Boolean): String {
        var analysis = analyses[analysisName]

        if (analysis == null) {
            // A failed restore passes its own error on; the lookup below then throws if nothing
            // was stored.
            restoreAnalysis(analysisName, forceSync)
            analysis = analyses[analysisName] ?: throw IllegalArgumentException("Analysis does not exist")
        }
        val result = analysis.stopAnalysis()
        // If the result has no activities, the !! throws a NullPointerException.
        return result.activities.firstOrNull()!!.id
    }

    suspend fun isSessionStopped(analysisName: String): Boolean {
        val analysis = analyses[analysisName] ?: throw IllegalArgumentException("Analysis does not exist")
        // Returns true only for Stopped; Paused or Started give false.
        return analysis.getSession().state == SessionState.Stopped
    }

    suspend fun restoreAnalysis(analysisName: String, useRealtime: Boolean) {
        // An existing entry is never replaced, so a started analysis keeps its stored instance.
        if (analyses[analysisName] == null ) {
            analyses[analysisName] = restoreMobilityAnalysis(analysisName, useRealtime)
        }
    }

    suspend fun getSyncStage(analysisName: String): String {
        val analysis = analyses[analysisName] ?: throw IllegalArgumentException("Analysis does not exist")
        return analysis.getSyncStage().let {
            it.name
        }
    }

    /**
     * Returns the session's activities as a list snapshot.
     */
    suspend fun getActivities2(analysisName: String): List<String> {
        val analysis = analyses[analysisName] ?: throw IllegalArgumentException("Analysis does not exist")
        return analysis.getSession().activities.toList()
    }

    /** The id of the analysis's first activity. */
    suspend fun getActivities(analysisName: String): String? = getActivities2(analysisName).firstOrNull()

    /** Drops the analysis being set up. */
    suspend fun disposeAnalysis() {
        // The map is untouched, so started analyses stay reachable by their reference.
        currentAnalysis = null
    }
}
