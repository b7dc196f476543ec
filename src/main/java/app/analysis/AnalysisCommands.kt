/*
 * Exposes analysis commands by name, each taking a JSON message string and acting on the shared
 * MobilityAnalysisManager. Each handler parses the message into a map and casts the fields it
 * needs. Most handlers then delegate to MobilityAnalysisManager.shared by analysisId. The sync
 * handlers and isAnalysisSyncing instead read MobilityAnalysisManager.analyses directly, so they
 * throw IllegalArgumentException for an id with no entry there. A missing or wrongly typed field
 * makes its cast throw before the manager is reached.
 */
package app.analysis

import app.json.JsonMaps.fromJson
import app.mobility.MobilityAnalysisManager

object AnalysisCommands {

    /**
     * A caller looks up a handler by command name and passes it the raw message. For example,
     * "isAnalysisSyncing" with {"analysisId":"a1"} returns analyses["a1"].isSyncing. Handlers
     * declared without a return type yield Unit.
     */
    val commands: Map<String, suspend (String) -> Any?> = mapOf(
        "configureAnalysis" to ::configureAnalysis,
        "startAnalysis" to ::startAnalysis,
        "stopAnalysis" to ::stopAnalysis,
        "restoreAnalysis" to ::restoreAnalysis,
        "startSyncingAnalysis" to ::startSyncingAnalysis,
        "stopSyncingAnalysis" to ::stopSyncingAnalysis,
        "isAnalysisStopped" to ::isAnalysisStopped,
        "getActivityId" to ::getActivityId,
        "getCurrentSyncingStage" to ::getCurrentSyncingStage,
        "isAnalysisSyncing" to ::isAnalysisSyncing,
        "removeAnalysisObjFromCache" to ::removeAnalysisObjFromCache
    )

    suspend fun getActivityId(message: String): String? {
        val messageMap =fromJson<Map<String, Any>>(message)
        // A missing or non-string analysisId makes this cast throw.
        val analysisId = messageMap["analysisId"] as String
        val mobilityAnalysisManager = MobilityAnalysisManager.shared
        return mobilityAnalysisManager.getActivities(analysisId)
    }


    suspend fun getCurrentSyncingStage(message: String): String? {
        val messageMap =fromJson<Map<String, Any>>(message)
        val analysisId = messageMap["analysisId"] as String
        val mobilityAnalysisManager = MobilityAnalysisManager.shared
        return mobilityAnalysisManager.getSyncStage(analysisId)
    }

    suspend fun isAnalysisSyncing(message: String) : Boolean {
        val messageMap =fromJson<Map<String, Any>>(message)
        val analysisId = messageMap["analysisId"] as String
        // This reads the analyses map itself rather than asking MobilityAnalysisManager.shared, so
        // an unknown id throws here.
        val analysis = MobilityAnalysisManager.analyses[analysisId] ?: throw IllegalArgumentException("Analysis does not exist")
        return analysis.isSyncing
    }

    suspend fun removeAnalysisObjFromCache(message: String) {
        val messageMap =fromJson<Map<String, Any>>(message)
        val analysisId = messageMap["analysisId"] as String
        // An unknown id leaves the map unchanged and the call returns normally.
        if(MobilityAnalysisManager.analyses.containsKey(analysisId)){
          MobilityAnalysisManager.analyses.remove(analysisId)
        }

    }

    /**
     * The created analysis is not returned; callers get an empty string once createAnalysis
     * returns.
     */
    private suspend fun configureAnalysis(message: String) : String {
        val messageMap =fromJson<Map<String, Any>>(message)
        // Numbers come as JSON numbers; realtimeEnabled must be a JSON boolean.
        MobilityAnalysisManager.shared.createAnalysis(
            messageMap["deviceId"] as String,
            messageMap["userId"] as String,
            messageMap["activityType"] as String,
            (messageMap["age"] as Number).toInt(),
            (messageMap["height"] as Number).toDouble(),
            (messageMap["weight"] as Number).toDouble(),
            messageMap["gender"] as String,
            (messageMap["shoesize"] as Number).toDouble(),
            messageMap["realtimeEnabled"] as Boolean
        )
        // Returns the empty string even though the declared type would allow more.
        return ""
    }

    private suspend fun startSyncingAnalysis(message: String){
        val messageMap =fromJson<Map<String, Any>>(message)
        val id = messageMap["analysisId"] as String
        val mobilityAnalysisManager = MobilityAnalysisManager.shared
        // Syncing can only start for an analysis already present in the analyses map.
        val analysis = MobilityAnalysisManager.analyses[id] ?: throw IllegalArgumentException("Analysis does not exist")
        analysis.startSync()
    }

    private suspend fun restoreAnalysis(message: String) : String? {
        val messageMap =fromJson<Map<String, Any>>(message)
        val id = messageMap["analysisId"] as String
        // embedded is cast to Boolean, so it must be a JSON boolean, not a string like "true".
        val embedded = messageMap["embedded"] as Boolean

        val mobilityAnalysisManager = MobilityAnalysisManager.shared
        mobilityAnalysisManager.restoreAnalysis(id, embedded)
        return ""
    }

    /**
     * Delegates to isSessionStopped, so the answer comes from the manager's notion of a session
     * for this id.
     */
    private suspend fun isAnalysisStopped(message: String) : Boolean {
        val messageMap =fromJson<Map<String, Any>>(message)
        val analysisId = messageMap["analysisId"] as String
        val mobilityAnalysisManager = MobilityAnalysisManager.shared
        return mobilityAnalysisManager.isSessionStopped(analysisId)
    }

    private suspend fun stopSyncingAnalysis(message: String){
        val messageMap =fromJson<Map<String, Any>>(message)
        val id = messageMap["analysisId"] as String
        val mobilityAnalysisManager = MobilityAnalysisManager.shared
        val analysis = MobilityAnalysisManager.analyses[id] ?: throw IllegalArgumentException("Analysis does not exist")
        analysis.stopSync()

    }

    /**
     * The message argument is never parsed; the command acts only on whatever analysis is current
     * in the manager.
     */
    private suspend fun startAnalysis(message: String) : String {
        // Starts the analysis configureAnalysis set up and answers its reference.
        return MobilityAnalysisManager.shared.startCurrentAnalysis()
    }

    private suspend fun stopAnalysis(message: String) : String? {
        val messageMap =fromJson<Map<String, Any>>(message)
        val id = messageMap["analysisId"] as String
        val embedded = messageMap["embedded"] as Boolean

        val mobilityAnalysisManager = MobilityAnalysisManager.shared
        // Passes the manager's result through unchanged, including null.
        return mobilityAnalysisManager.stopAnalysis(id, embedded)
    }

    // The names the Java frames of these commands (*Resume in this package) resume them by.
    suspend fun getActivityId2(message: String) = getActivityId(message)
    suspend fun getCurrentSyncingStage2(message: String) = getCurrentSyncingStage(message)
    suspend fun isAnalysisSyncing2(message: String) = isAnalysisSyncing(message)
    suspend fun removeAnalysisObjFromCache2(message: String) = removeAnalysisObjFromCache(message)
    /**
     * These wrappers make private handlers callable from outside the object; startAnalysis,
     * stopAnalysis and isAnalysisStopped have none.
     */
    suspend fun configureAnalysis2(message: String) = configureAnalysis(message)
    suspend fun startSyncingAnalysis2(message: String) = startSyncingAnalysis(message)
    suspend fun restoreAnalysis2(message: String) = restoreAnalysis(message)
    suspend fun stopSyncingAnalysis2(message: String) = stopSyncingAnalysis(message)
}
