/*
 * MobilityAnalysis runs one analysis session on a device and syncs its data afterwards.
 * startAnalysis creates and saves a session, starts the device activity and marks the session
 * Started. stopAnalysis stops that activity, marks the session Stopped and can start a sync.
 * startSync launches a job that pulls analysis data one data type at a time and sends it to
 * AnalysisService. Each step reloads the device's current session from SessionManager and checks
 * that its ref matches sessionRef, so the states must run Created, Started, Stopped before a sync.
 * Sync progress goes out on progressFlow, while syncJob alone decides whether a sync counts as
 * running.
 */
package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.api.AnalysisService
import com.dalbevio.sdk.behavior.ActivityInfo
import com.dalbevio.sdk.behavior.BaseBehavior
import com.dalbevio.sdk.behavior.Session
import com.dalbevio.sdk.behavior.SessionManager
import com.dalbevio.sdk.behavior.SessionState
import com.dalbevio.sdk.behavior.Syncable
import com.dalbevio.sdk.behavior.env.BehaviorEnvironment
import com.dalbevio.sdk.behavior.env.EmbeddedProcessingConfigurations
import com.dalbevio.sdk.behavior.env.EmbeddedProcessingConfigurationsLoader
import com.dalbevio.sdk.behavior.env.EnvironmentLoaderProvider
import com.dalbevio.sdk.behavior.env.EnvironmentValidatorProvider
import com.dalbevio.sdk.core.device.Device
import com.dalbevio.sdk.core.device.DeviceRegistry
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.printTrace
import com.dalbevio.sdk.device.getFirmwareVersions
import com.dalbevio.sdk.exception.AlreadySyncedException
import com.dalbevio.sdk.exception.BehaviorNotConfiguredException
import com.dalbevio.sdk.exception.InvalidDeviceStateException
import com.dalbevio.sdk.exception.InvalidSessionReferenceException
import com.dalbevio.sdk.exception.InvalidSessionStateException
import com.dalbevio.sdk.exception.NoSyncInProgressException
import com.dalbevio.sdk.exception.SyncFailedException
import com.dalbevio.sdk.exception.SyncInProgressException
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import unnamed.ActivitySource
import unnamed.CacheGroup
import unnamed.DataType
import unnamed.DefaultDeviceRegistry
import unnamed.DeviceActivity
import unnamed.DeviceControl
import unnamed.MobilityDataType
import unnamed.RawMobilityDataType
import unnamed.retrieveService
import unnamed.toDalbevioException
import unnamed.withLogging
import unnamed.callSuspend

/**
 * mandatoryDataTypes are synced first and decide when the Ready state is reached; the rest of
 * availableDataTypes follow. The default scope uses a SupervisorJob, so a failed sync job does not
 * cancel the scope for later syncs, and its handler prints any exception that escapes a launched
 * job.
 */
class MobilityAnalysis(
    override val environment: BehaviorEnvironment,
    private val sessionsManager: SessionManager,
    private val analysisSyncApi: AnalysisService,
    private val dataCompression: Boolean,
    private val concurrentDataTransfer: Boolean,
    internal val mandatoryDataTypes: Set<DataType> = setOf(MobilityDataType),
    private val availableDataTypes: Set<DataType> = setOf(MobilityDataType, RawMobilityDataType),
    private val deviceRegistry: DeviceRegistry = DefaultDeviceRegistry,
    sessionRef: String? = null,
    private val refGenerator: () -> String = { generateSessionRef() },
    environmentLoaderProvider: EnvironmentLoaderProvider,
    environmentValidatorProvider: EnvironmentValidatorProvider,
    sessionUsage: Boolean = true,
    private val coroutineScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable -> throwable.printTrace() }
    ),
) : BaseBehavior(environmentLoaderProvider, environmentValidatorProvider, sessionsManager, sessionUsage),
    Analysis,
    Syncable {

    // With replay 0 and no extra buffer, a state emitted while nobody collects is dropped. While
    // collectors exist, emit suspends until they take the value, so a slow collector of
    // observeSyncState slows the sync job itself.
    internal val progressFlow: MutableSharedFlow<SyncState> by lazy { MutableSharedFlow<SyncState>(replay = 0) }
    // Set by startSync and never reset; isSyncing reads isActive, so a finished or cancelled job
    // counts as not syncing and a new sync may start.
    private var syncJob: Job? = null

    // A null ref leaves sessionRef as BaseBehavior set it, so this instance can be rebuilt around
    // an existing session by passing its ref.
    init {
        if (sessionRef != null) {
            this.sessionRef = sessionRef
        }
    }

    // Used by stopAnalysis and cancelAnalysis before any session lookup. startSync and
    // getSyncStage skip it and rely on the ref comparison in getAndCheckSession instead.
    private fun checkReference() {
        if (!hasSessionRef()) {
            throw InvalidSessionReferenceException()
        }
    }


    // The current session is found by device identifier, not by ref. If another session has since
    // become current for the same device, this gives InvalidSessionReferenceException rather than
    // a lookup of this instance's session.
    private suspend fun getAndCheckSession(): Session {
        // Load the current session
        val session = sessionsManager.getCurrentByDevice(environment.moduleDescriptor.identifier)
            ?: throw InvalidSessionStateException("No session found for deviceId" +
                "${environment.moduleDescriptor.identifier}")

        // Check if the current session and analysis ref are the same
        if (session.ref != sessionRef) {
            throw InvalidSessionReferenceException()
        }
        return session
    }

    // Only a Started session passes, so stop and cancel both fail on Created, Stopped, Failed or
    // Canceled sessions.
    private suspend fun getAndCheckSessionForStop(): Session {
        // Load the current session
        val session = getAndCheckSession()

        // Look for a Session that is in Started state
        if (session.state != SessionState.Started) {
            throw InvalidSessionStateException("Session is not in Started, current state ${session.state}")
        }
        return session
    }

    // Only a Stopped session passes; whether it was already fully synced is checked separately in
    // startSync.
    private suspend fun getAndCheckSessionForSync(): Session {
        // Load the current session
        val session = getAndCheckSession()

        // Look for a Session that is in Stopped state
        if (session.state != SessionState.Stopped) {
            throw InvalidSessionStateException("Session is not in Stopped, current state ${session.state}")
        }
        return session
    }

    // The registry is keyed by the same identifier used for the session lookup.
    private fun getDevice(): Device =
        deviceRegistry[environment.moduleDescriptor.identifier]
            ?: throw IncorrectStateException("Device with id ${environment.moduleDescriptor.identifier} not found in registry")

    // Returns its argument unchanged after making it the current session. Callers save copies, so
    // a Session value they already hold keeps its old fields. A save failure is logged and
    // rethrown as mapToSessionException's result.
    private suspend fun saveSession(session: Session): Session {
        try {
            logi { "save_session: Saving session: $session" }
            sessionsManager.setCurrent(session)
            return session
        } catch (e: Throwable) {
            logError(e) { "save_session: Error saving session" }
            e.printTrace()
            throw e.mapToSessionException()
        }
    }


    // The device's current activity must carry the code last recorded in session.activities; an
    // empty list gives null, which never matches. If the activity has already ended it is returned
    // as is, so its endTime may still be null. Any failure, including that mismatch, marks the
    // session Failed before the exception goes on.
    private suspend fun stopActivity(activitySource: ActivitySource, session: Session): DeviceActivity {
        try {
            val activity = activitySource.getCurrentActivity()
            if (activity.code != session.activities.lastOrNull()) {
                throw InvalidDeviceStateException("Current activity does not match the session activity")
            }
            // Stop the device activity
            return try {
                if (!activitySource.isActivityRunning()) {
                    // If not running then exit
                    activity
                } else {
                    activitySource.stopActivity()
                }
            } catch (e: Throwable) {
                loge { "stop_activity: Error stopping activity: $e" }
                e.printTrace()
                throw e.mapToBehaviorException()
            }
        } catch (e: Throwable) {
            // If this save itself throws, its exception replaces e and the log line below is
            // skipped.
            val updatedSession = session.copy(state = SessionState.Failed)
            saveSession(updatedSession)
            logError(e) { "stop_activity: Error stopping activity" }
            throw e
        }
    }

    // Example with the defaults, mandatory {MobilityDataType} and available {MobilityDataType,
    // RawMobilityDataType}: when the stage is not READY, MobilityDataType is sent, Ready is
    // emitted and saved, then RawMobilityDataType is sent and Synced is saved. When READY was
    // saved earlier, only RawMobilityDataType is sent. Errors are emitted as SyncState.Error and
    // not rethrown, so the session keeps the last stage saved.
    internal suspend fun syncAnalysisData(
        activitySource: ActivitySource,
        session: Session,
        syncId: String,
        dataTypes: Set<DataType>
    ) {
        // Emitted before any data is read; with no collector yet it is lost.
        progressFlow.emit(SyncState.Started)
        try {
            // Mandatory data types first, unless they are already synced
            if (session.syncStage != SyncStage.READY) {
                dataTypes.forEach { dataType ->
                    syncByDataType(activitySource, session, dataType, syncId)
                }
                // A stopAnalysis waiting for Ready can resume on this emit before the READY stage
                // below has been saved.
                progressFlow.emit(SyncState.Ready)
                saveSession(session.copy(syncState = SyncState.Ready.value, syncStage = SyncStage.READY))
            }
            (availableDataTypes - dataTypes).forEach { dataType ->
                syncByDataType(activitySource, session, dataType, syncId)
            }
            progressFlow.emit(SyncState.Synced)
            // Copies the session captured at sync start, not the one saved as READY, so only the
            // sync fields differ from that snapshot.
            saveSession(session.copy(syncState = SyncState.Synced.value, syncStage = SyncStage.SYNCED))
        } catch (e: Throwable) {
            logError(e) { "sync_analysis: Error syncing analysis data" }
            progressFlow.emit(SyncState.Error(e.message ?: "Unknown error during data sync"))
        }
    }

    // Each data type gets its own device read and its own analyze call. syncId travels as the
    // firmware version, which startSync takes from the right-side firmware.
    private suspend fun syncByDataType(
        activitySource: ActivitySource,
        session: Session,
        dataType: DataType,
        syncId: String
    ) {
        // The whole flow is collected into memory before one analyze call per data type; each
        // record's progress goes out on progressFlow as a Syncing state.
        val data = activitySource.getAnalysisData(
            dataTypes = arrayOf(dataType),
            concurrent = concurrentDataTransfer
        )
            .filterDeviceData()
            .toTransferData()
            .onEach { SyncProgressCollector(this).invokeTyped(it) }
            .toCollection(mutableListOf())

        // The map always has a single entry. A throw here ends syncAnalysisData's loop, so the
        // data types after this one are not sent.
        analysisSyncApi.analyze(
            AnalysisData(
                session = session,
                dataMap = mapOf(dataType to data),
                firmwareVersion = syncId
            )
        )
    }

    // The compiled forms the frames of these functions (StopActivityContinuation,
    // StopAnalysisContinuation, StopSyncContinuation, SyncAnalysisDataContinuation,
    // SyncByDataTypeContinuation) call: the arguments, then the frame.
    internal fun stopActivity(activitySource: ActivitySource?, session: Session?, frame: Continuation<Any?>): Any? =
        frame.callSuspend { stopActivity(activitySource!!, session!!) }

    // These overloads force each nullable argument with !!, so a null throws NullPointerException
    // before the suspend overload is called.
    internal fun stopAnalysis(autoSync: Boolean, frame: Continuation<Any?>): Any? = frame.callSuspend { stopAnalysis(autoSync) }

    internal fun stopSync(frame: Continuation<Any?>): Any? = frame.callSuspend { stopSync() }

    @JvmName("syncAnalysisDataFrame")
    internal fun syncAnalysisData(
        activitySource: ActivitySource?, session: Session?, syncId: String?, dataTypes: Set<DataType>?, frame: Continuation<Any?>,
    ): Any? = frame.callSuspend { syncAnalysisData(activitySource!!, session!!, syncId!!, dataTypes!!) }

    internal fun syncByDataType(
        activitySource: ActivitySource?, session: Session?, dataType: DataType?, syncId: String?, frame: Continuation<Any?>,
    ): Any? = frame.callSuspend { syncByDataType(activitySource!!, session!!, dataType!!, syncId!!) }

    // sessionRef is replaced before anything is saved. If a later step fails, this instance keeps
    // the new ref, which points at a Created or Failed session or at nothing if the first save
    // failed. The timing is logged only on success, because a failure leaves through the catch
    // first.
    override suspend fun startAnalysis(): String {
        val metricsName = "start_analysis"
        val timer = TimeSource.Monotonic.markNow()
        val ref = try {
            logi { "start_analysis: startAnalysis() called" }
            if (!isReady()) throw BehaviorNotConfiguredException()
            // Validate environment
            checkEnvironment(initiatingState = true)
            val baseDevice = getDevice()
            val deviceControl = baseDevice.retrieveService(DeviceControl::class)
            // Replaces any ref given to the constructor.
            sessionRef = refGenerator() // Generate a new session reference
            val baseSession = Session(
                sessionRef,
                baseDevice.getModuleDescriptor().copy(serialNumber = deviceControl.getSerialNumber()),
                environment.userId,
                null,
                null,
                SessionState.Created,
                validations = environment.validations.map { it.name }
            )
            // Save base session
            saveSession(baseSession)
            // Start Analysis activity
            val activitySource = baseDevice.retrieveService(ActivitySource::class)
            // The activity is started with every available data type, not just the mandatory ones,
            // so the later sync can read all of them.
            val deviceActivity = try {
                activitySource.startActivity(
                    activityCode = CacheGroup.ANALYSIS_ALL,
                    dataTypes = availableDataTypes,
                    dataCompression = dataCompression
                )
            } catch (e: Throwable) {
                // The session is marked Failed before the error reaches the outer catch and
                // mapToBehaviorException.
                saveSession(baseSession.copy(state = SessionState.Failed))
                logError(e) { "start_analysis: Error starting analysis activity" }
                throw e
            }

            // Update session with analysis activity
            val updatedSession = baseSession.copy(
                state = SessionState.Started,
                startTimestamp = deviceActivity.startTime,
                activities = listOf(deviceActivity.code)
            )
            // activities holds this one code; stopActivity later checks the device's current
            // activity against it.
            saveSession(updatedSession)
            // Apply last known embedded processing config, if any; failures are ignored
            runCatching {
                // A missing configuration element makes error() throw IllegalStateException, which
                // runCatching swallows along with any loader failure, so start still succeeds.
                val configurations = environment.elements
                    .filterIsInstance<EmbeddedProcessingConfigurations>()
                    .firstOrNull()
                    ?: error("Embedded processing configurations not found in environment elements")
                EmbeddedProcessingConfigurationsLoader(
                    configurations = configurations,
                    deviceId = environment.moduleDescriptor.identifier,
                    deviceRegistry = deviceRegistry
                ).load()
            }

            logi { "start_analysis: Analysis activity started at ${deviceActivity.startTime}" }
            // Return sessionId
            baseSession.ref
        } catch (e: Throwable) {
            loge { "$metricsName: Error starting analysis activity: $e" }
            e.printTrace()
            throw e.mapToBehaviorException()
        }
        // Covers the whole start, including saves and configuration loading.
        val elapsed = timer.elapsedNow()
        logMetrics { "$metricsName took $elapsed (${elapsed.inWholeMilliseconds} ms) to complete" }
        return ref
    }

    // Order matters: the reference and environment are checked, the Started session is loaded, the
    // activity is stopped and the session saved as Stopped, and then an optional sync runs. A null
    // activity end time fails only after the session is already Stopped, and possibly after a sync
    // was started.
    override suspend fun stopAnalysis(autoSync: Boolean): AnalysisInfo {
        val metricsName = "stop_analysis"
        try {
            logi { "stop_analysis: stopAnalysis() called" }
            checkReference()
            checkEnvironment()

            // Load and validate session
            val session = getAndCheckSessionForStop()

            // Stop the device Analysis activity
            val activitySource = getDevice().retrieveService(ActivitySource::class)
            val deviceActivity = stopActivity(activitySource, session)
            saveSession(
                session.copy(
                    state = SessionState.Stopped,
                    endTimestamp = deviceActivity.endTime
                )
            )
            // The end log is built only when the logger has at least one sink and its level
            // priority is 2 or less.
            if (unnamed.Logger2.sinks.isNotEmpty() && 2 <= unnamed.Logger2.level.priority) {
                logStopAnalysisEnd(unnamed.Logger2.clock.now(), unnamed.InfoLevel, deviceActivity)
            }

            if (autoSync) {
                // startSync() needs the session in Stopped state, which is why the save above must
                // come first. It returns as soon as the job is launched.
                // Wait until the mandatory data is synced
                val syncStates = progressFlow
                    // The sync starts once the wait is subscribed, so no state is missed.
                    .onSubscription { startSync() }
                    .onEach { syncState ->
                        logi { "stop_analysis: Sync state for ${session.ref}: $syncState" }
                    }
                    // A failed sync ends the wait with SyncFailedException instead of waiting for
                    // a Ready that never comes.
                    .onEach(StopAnalysisErrorHandler(kotlin.jvm.internal.w_2().apply { a = session }, null) as suspend (SyncState) -> Unit)
                // An infinite duration takes the else branch, so stopAnalysis suspends until a
                // Ready arrives, the error handler throws or the caller is cancelled. waitName
                // appears only in the error log.
                val timeout = Duration.INFINITE
                val waitName = "wait_for_" + SyncState.Ready::class.simpleName
                try {
                    if (!timeout.isInfinite()) {
                        withTimeout(timeout) { syncStates.first { it is SyncState.Ready } }
                    } else {
                        syncStates.first { it is SyncState.Ready }
                    }
                } catch (e: Throwable) {
                    loge { "$waitName: Error waiting for sync: $e" }
                    e.printTrace()
                    // Wait failures are converted by toDalbevioException here and then again by
                    // mapToBehaviorException in the outer catch.
                    throw e.toDalbevioException()
                }
            }
            // Return the last activity
            logi { "stop_analysis: Analysis activity stopped: $deviceActivity" }

            // The result describes only the stopped activity, with device times converted by
            // getRealTimestampMillis.
            return AnalysisInfo(
                ref = sessionRef,
                activities = listOf(
                    ActivityInfo(
                        id = deviceActivity.code,
                        activityType = deviceActivity.type,
                        startTimestamp = deviceActivity.startTime.getRealTimestampMillis(),
                        endTimestamp = deviceActivity.endTime?.getRealTimestampMillis() ?: throw InvalidDeviceStateException(
                            "Activity end time is null"
                        )
                    )
                )
            )
        } catch (e: Throwable) {
            loge { "$metricsName: Error stopping analysis: $e" }
            e.printTrace()
            throw e.mapToBehaviorException()
        }
    }

    // Cancelling needs a Started session with a matching ref. Environment or device failures while
    // stopping are logged and ignored, so the session is still saved as Canceled, and true is
    // returned whenever that save succeeds.
    override suspend fun cancelAnalysis(force: Boolean): Boolean {
        val metricsName = "cancel_analysis"
        try {
            logi { "cancel_analysis: cancelAnalysis() called" }
            checkReference()
            val session = getAndCheckSessionForStop()
            // The session is canceled even if the device activity cannot be stopped
            try {
                checkEnvironment()
                // The stop is issued only while an activity runs, so an idle device is left alone.
                val deviceControl = getDevice().retrieveService(ActivitySource::class)
                if (deviceControl.isActivityRunning())
                    deviceControl.stopActivity()
            } catch (e: Throwable) {
                logError(e) { "cancel_analysis: Error stopping device activity" }
            }

            val stopSession = session.copy(
                state = SessionState.Canceled
            )
            saveSession(stopSession)
            logi { "cancel_analysis: Analysis canceled: $sessionRef" }
            return true
        } catch (e: Throwable) {
            loge { "$metricsName: Error cancelling analysis: $e" }
            e.printTrace()
            throw e.mapToBehaviorException()
        }
    }

    override suspend fun getResults(): Any {
        TODO("Not yet implemented")
    }

    // Reads the stage of the current session after the ref check, without any state requirement.
    override suspend fun getSyncStage(): SyncStage {
        val metricsName = "get_sync_stage"
        try {
            // Uses toDalbevioException rather than mapToBehaviorException.
            return getAndCheckSession().syncStage
        } catch (e: Throwable) {
            loge { "$metricsName: Error loading sync stage: $e" }
            e.printTrace()
            throw e.toDalbevioException()
        }
    }

    // With replay 0, a subscriber sees only states emitted after it subscribes, never the ones
    // before.
    override fun observeSyncState(): Flow<SyncState> {
        return progressFlow.withLogging { "analysis data sync" + sessionRef }
    }

    // True only while the launched job is still active.
    override val isSyncing: Boolean
        get() = syncJob?.isActive == true

    // The checks run in this order: environment, no active sync, Stopped session with matching
    // ref, a readable right-side firmware version, and a stage other than SYNCED. The call returns
    // once the job is launched; the job gets the session as loaded here.
    override suspend fun startSync() {
        val metricsName = "start_sync_analysis_data"
        try {
            logi { "start_sync_analysis_data: startSync() called" }
            checkEnvironment()

            // Check if sync is in progress,
            // if yes throw SyncInProgressException
            if (isSyncing) throw SyncInProgressException()

            // Load and validate session
            val session = getAndCheckSessionForSync()

            // Get device version
            val versionName = getDevice().getFirmwareVersions().get(DeviceSide.Right)?.version?.toString()
                .takeIf { !it.isNullOrBlank() } ?: throw IncorrectStateException(
                "Cannot get firmware version"
            )

            // If synced throw exception
            if (session.syncStage == SyncStage.SYNCED) throw AlreadySyncedException()
            // start sync job
            val activitySource = getDevice().retrieveService(ActivitySource::class)
            // Launched in this instance's scope rather than the caller's, so cancelling the caller
            // does not stop the sync; only stopSync does.
            syncJob = coroutineScope.launch {
                syncAnalysisData(
                    activitySource = activitySource,
                    session = session,
                    syncId = versionName,
                    dataTypes = mandatoryDataTypes
                )
            }
        } catch (e: Throwable) {
            loge { "$metricsName: Error starting sync: $e" }
            e.printTrace()
            throw e.mapToBehaviorException()
        }
    }

    // Throws NoSyncInProgressException when no job is active; otherwise it cancels the job and
    // suspends until the job has finished.
    override suspend fun stopSync() {
        val metricsName = "stop_sync_analysis_data"
        try {
            logi { "stop_sync_analysis_data: stopSync() called" }
            if (isSyncing.not()) throw NoSyncInProgressException()
            syncJob?.cancelAndJoin()
        } catch (e: Throwable) {
            loge { "$metricsName: Error stopping sync: $e" }
            e.printTrace()
            throw e.mapToBehaviorException()
        }
    }

    // createProgressFlow builds the same replay-0 flow that progressFlow's lazy initializer
    // creates.
    companion object {
        /** progressFlow's first value and the default ref generator, as R8's lambda holder calls them. */
        internal fun createProgressFlow(): MutableSharedFlow<SyncState> = MutableSharedFlow(replay = 0)
        internal fun generateSessionRef(): String = generateSessionRef(kotlin.time.Clock.System)
    }
}
