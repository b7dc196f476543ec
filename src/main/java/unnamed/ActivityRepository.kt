/*
 * Keeps a local cache of the device's activities and drives the device's activity lifecycle over a
 * DeviceTransport. Starting and stopping each send commands through
 * SensorPayloadCodec.queryByClass with up to three attempts, notify the RetryingSender handlers,
 * and record the activity through createActivity, insertActivity and fetchActivity, which key each
 * cached row by the device's start time. getAnalysisData builds one download flow per requested
 * data type and device module from the FlowFactory, then emits them merged or in sequence. The
 * database and the handler set are built once per instance and shared by every method, and init
 * creates the cache tables before any method can query them.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.ActivityAlreadyStartedException
import com.dalbevio.sdk.core.exception.ActivityNotStartedException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.OperationCanceledException
import com.dalbevio.sdk.core.exception.PeerNotAvailableException
import com.dalbevio.sdk.core.exception.printTrace
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.time.Instant
import kotlin.time.Duration.Companion.seconds

/**
 * ActivityRepository provides access to device and database methods related to activities
 */
class ActivityRepository(
    private val dispatcher: DeviceTransport,
    private val store: FlowFactory,
    private val clock: TimeSource,
    val scope: Marker,
    private val marker: ActivityConfig
) : ActivitySource {
    /**
     * The device fills every role but the time source, as DeviceHelpersKt's retrieveService builds
     * it.
     */
    constructor(
        device: DeviceTransport,
        manager: FlowFactory,
        metadataWriter: Marker,
        timeSource: TimeSource,
        errorMapper: ActivityConfig,
    ) : this(device, manager, timeSource, metadataWriter, errorMapper)

    /**
     * Holds one RetryingSender on the same transport. startActivity tells it about the requested
     * packets before sending the start command, and stopActivity tells it only after the stopped
     * activity has been read back from the cache.
     */
    private val handlers: Set<RetryingSender> = setOf(RetryingSender(dispatcher))
    /**
     * Assigned in init from the driver that also creates the tables, so queries and table setup
     * share one connection.
     */
    private val database: GeneratedMessages

    init {
        // Every repository instance creates its own driver here.
        val driver = SensorPayloadCodec.createDatabase(false)
        database = GeneratedMessages(driver)
        // Create the cache tables if they don't exist yet
        driver.execute(
            null,
            "CREATE TABLE IF NOT EXISTS cache_activity (\n    id TEXT PRIMARY KEY NOT NULL,\n    code TEXT NOT NULL,\n    type TEXT NOT NULL,\n    deviceStartTime INTEGER NOT NULL,\n    realStartTime INTEGER NOT NULL,\n    deviceEndTime INTEGER,\n    realEndTime INTEGER,\n    tracked INTEGER NOT NULL,\n    UNIQUE(type, deviceStartTime, deviceEndTime)\n)",
            0
        )
        // A row's uniqueness covers its order index, device, parent, position and side, so the
        // same chunk can be stored once per module side.
        driver.execute(
            null,
            "CREATE TABLE IF NOT EXISTS cache_segment (\n    id TEXT PRIMARY KEY NOT NULL,\n    position INTEGER NOT NULL,\n    orderIndex INTEGER NOT NULL,\n    transferTypeValue TEXT NOT NULL,\n    parent TEXT NOT NULL,\n    deviceId TEXT NOT NULL,\n    size INTEGER NOT NULL,\n    deviceTimestamp INTEGER NOT NULL,\n    realTimestamp INTEGER NOT NULL,\n    createdAt INTEGER NOT NULL,\n    data BLOB NOT NULL,\n    sideValue TEXT NOT NULL,\n    UNIQUE(orderIndex, deviceId, parent, position, sideValue)\n)",
            0
        )
    }

    /**
     * Supplies the random code of a new activity. The row id comes from the device start time
     * instead, so the same device activity always maps to the same cached row.
     */
    private val idGenerator: () -> String = {
        UUID.randomUUID().toString()
    }

    /**
     * This method collects the records of [dataTypes] of the device's activity from each of its
     * modules, as DeviceData tagged with the module's side
     */
    override fun getAnalysisData(
        dataTypes: Array<SensorDataPacket>,
        concurrent: Boolean
    ): Flow<Any?> = flow {
        // The level is checked before the time is read and the coroutine launched, so disabled
        // logging costs neither. The same pattern recurs below.
        if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.value) {
            // The timestamp is taken before the launch so the line carries the call time, not the
            // time the launched coroutine happens to run.
            val now = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(2, now, "Collecting activity data: ${dataTypes.toList()}")
            }
        }
        // The cast throws ClassCastException when the Marker given to the constructor is not a
        // ModularDevice. Collection of the flow fails at this point.
        val device = scope as ModularDevice
        // Gets one flow per data type and module. For example, two data types on a device with two
        // modules give four flows.
        val calls = ArrayList<Flow<DeviceData>>()
        for (dataType in dataTypes) {
            // The raw sensor records are read by byte position, the activity's records by segment.
            val transferType = when (dataType) {
                // Only RawDataSupplier maps to RawData. Any other entry maps to ProcessedData, so
                // two non-raw entries request the ProcessedData transfer twice for each module.
                RawDataSupplier -> TransferType.RawData
                else -> TransferType.ProcessedData
            }
            // Each flow runs in a DeviceSideContext for its side, and each item is wrapped with
            // that same side. A consumer can therefore tell which module a record came from.
            for (side in device.model.allModules()) {
                calls.add(
                    store.createFlow(transferType, AllRange(null))
                        .flowOn(DeviceSideContext(primarySide = side))
                        .map { DeviceData(it as TransferData, side) }
                        .onStart { Logger.log(3, Logger.clock.now(), "Downloading $transferType of $side") }
                        .onCompletion { Logger.log(3, Logger.clock.now(), "Segment download finished") }
                        .catch { error ->
                            Logger.log(1, Logger.clock.now(), "Segment download failed: $transferType of $side", error)
                            // The error is logged and then rethrown, so one failing module ends
                            // the whole collection instead of being skipped.
                            throw error
                        }
                )
            }
        }
        // Merged sources interleave in arrival order; sequential mode emits every module's records
        // before the next one's.
        val segments = if (concurrent) {
            // Download all sources concurrently
            calls.merge()
        } else {
            // Download the sources one after another
            flow { calls.forEach { emitAll(it) } }
        }
        // The raw sensor records come over the peer link, which is enabled first.
        if (RawDataSupplier in dataTypes) {
            // Runs inside this flow's collector before any segment flow is collected, so the
            // peer-link setup finishes before the first download starts.
            ActivityLogStarter(this@ActivityRepository).invoke(this)
        }
        // The segment flows only start when collected here. Nothing is downloaded until
        // getAnalysisData's own flow is collected.
        emitAll(segments)
    }

    /**
     * This inserts an Activity into the local cache database
     */
    override suspend fun insertActivity(
        activity: CacheActivity
    ): CacheActivity = activity.apply {
        // The method waits for the insert to finish and then returns the same object it was given.
        database.assemblyProducer.insertDefault(
            id,
            code,
            type,
            deviceStartTime,
            realStartTime,
            deviceEndTime,
            realEndTime,
            tracked
        ).await()
    }

    /**
     * This starts a new activity on the device, trying up to 3 times
     */
    override suspend fun startActivity(
        connection: ConnectionType,
        fetchWithFilter: Set<SensorDataPacket>,
        filter: Boolean
    ): DeviceActivity {
        // A zero Duration makes delay return at once, so the attempts follow back to back.
        val retryDelay = 0.seconds
        val maxAttempts = 3
        var attempt = 1
        while (true) {
            if (attempt > maxAttempts) {
                throw IncorrectStateException("This should never happen")
            }
            // runCatching is inline, so the return below leaves startActivity directly. Reaching
            // the failure check therefore means this attempt threw.
            val failure = runCatching {
                val tag = "retry_$attempt"
                try {
                    val currentAttempt = attempt
                    if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(2, now, "Starting activity, attempt $currentAttempt")
                        }
                    }
                    // The status is read fresh on every attempt. A check that fails here, such as
                    // RecordingState or a disconnected peer, is thrown and retried like any other
                    // failure unless its mapped form is OperationCanceledException.
                    val status = SensorPayloadCodec.queryByClass(
                        dispatcher,
                        GetStatusCommand,
                        StatusMessage::class
                    )
                    if (status.activityState is RecordingState) {
                        throw ActivityAlreadyStartedException()
                    }
                    if (!status.peer.isConnected) {
                        throw PeerNotAvailableException("Peer must be connected to start an activity")
                    }
                    // Handlers are notified before the start command. If the command then fails,
                    // the next attempt notifies them again.
                    for (handler in handlers) {
                        handler.onActivityStarted(fetchWithFilter, filter)
                    }
                    val deviceActivity = SensorPayloadCodec.queryByClass(
                        dispatcher,
                        StartActivityCommand(),
                        MetadataMessage::class
                    )
                    // The start reply is cached as a tracked activity whose id is the device's
                    // start time in text form.
                    val activity = createActivity(deviceActivity, connection, true)
                    if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(2, now, "Activity started: $activity")
                        }
                    }
                    return activity.toActivityInfo()
                } catch (throwable: Throwable) {
                    if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(1, now, tag, throwable)
                        }
                    }
                    throwable.printTrace()
                    // Every throwable is logged and converted by toDalbevioException, and the
                    // retry logic below tests the converted exception.
                    throw SensorPayloadCodec.toDalbevioException(throwable)
                }
            }.exceptionOrNull()
            if (failure != null) {
                val failedAttempt = attempt
                if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
                    val now = Logger.clock.now()
                    Logger.scope.launch {
                        Logger.log(1, now, "Attempt $failedAttempt failed", failure)
                    }
                }
                // Cancellation ends the loop at once, without further attempts.
                if (failure is OperationCanceledException) {
                    if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(1, now, "Operation canceled")
                        }
                    }
                    throw failure
                }
                // With three attempts allowed, failures on attempts 1 and 2 fall through to the
                // next attempt. A failure on attempt 3 is rethrown to the caller.
                if (failedAttempt == maxAttempts) {
                    throw failure
                }
            }
            delay(retryDelay)
            attempt++
        }
    }

    /**
     * This method is used to create a new activity and put it in the database
     */
    @Throws(IncorrectStateException::class)
    override suspend fun createActivity(
        device: MetadataMessage,
        type: ConnectionType,
        tracked: Boolean
    ): CacheActivity {
        // A start time of 1700 gives the id "1700". A second call for the same device activity
        // produces the same id.
        val id = device.startTime.toString()
        val code = idGenerator()
        // getSaturn converts the raw device start time against the TimeSource. It yields both the
        // tick value and a wall-clock value in milliseconds.
        val startTime = device.startTime.getSaturn(clock)
        // Only these six ConnectionType values are stored. Any other value throws before anything
        // is written.
        val typeValue = when (type) {
            ConnectionType.Dynamic -> "dynamic"
            ConnectionType.Walking -> "walking"
            ConnectionType.Running -> "running"
            ConnectionType.Cycling -> "cycling"
            ConnectionType.Jumping -> "jumping"
            ConnectionType.Unknown -> "unknown"
            else -> throw IncorrectStateException("Unknown activity type $type")
        }
        // The end times stay null here. fetchActivity fills them in once the device reports an end
        // time.
        return insertActivity(
            activity = CacheActivity(
                id = id,
                code = code,
                type = typeValue,
                deviceStartTime = startTime.ticks / 1_000_000L,
                realStartTime = startTime.realTimestampMillis,
                deviceEndTime = null,
                realEndTime = null,
                tracked = tracked,
            ),
        )
    }

    /**
     * This method stops the activity in progress on the device, trying up to 3 times,
     * and returns the stopped activity.
     */
    override suspend fun stopActivity(): DeviceActivity {
        // As in startActivity, the zero delay means retries follow immediately.
        val retryDelay = 0.seconds
        val maxAttempts = 3
        var attempt = 1
        while (true) {
            if (attempt > maxAttempts) {
                throw IncorrectStateException("This should never happen")
            }
            val failure = runCatching {
                val tag = "retry_$attempt"
                try {
                    val currentAttempt = attempt
                    if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(2, now, "Stopping activity, attempt $currentAttempt")
                        }
                    }
                    // This sends its own status query, separate from the stop command. If an
                    // earlier attempt already stopped the activity before failing, a retry ends
                    // here with ActivityNotStartedException.
                    if (!isActivityRunning()) {
                        throw ActivityNotStartedException()
                    }
                    // The stop reply is only logged. The returned activity comes from
                    // fetchActivity, which queries the device again.
                    val status = SensorPayloadCodec.queryByClass(
                        dispatcher,
                        StopActivityCommand,
                        MetadataMessage::class
                    )
                    if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(2, now, "Activity stopped on device: $status")
                        }
                    }
                    // fetchActivity stores the device's end time in the cache, so the result
                    // already reflects the stop.
                    val activity = fetchActivity()
                    val result = activity.toActivityInfo()
                    // Handlers are told only after the cache is updated. A handler that throws
                    // makes the whole attempt count as failed.
                    for (handler in handlers) {
                        handler.onActivityStopped()
                    }
                    if (Logger.sinks.isNotEmpty() && 2 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(2, now, "Activity stopped: $activity")
                        }
                    }
                    return result
                } catch (throwable: Throwable) {
                    if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(1, now, tag, throwable)
                        }
                    }
                    throwable.printTrace()
                    // The same conversion and retry handling as in startActivity apply from here
                    // to the end of the loop.
                    throw SensorPayloadCodec.toDalbevioException(throwable)
                }
            }.exceptionOrNull()
            if (failure != null) {
                val failedAttempt = attempt
                if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
                    val now = Logger.clock.now()
                    Logger.scope.launch {
                        Logger.log(1, now, "Attempt $failedAttempt failed", failure)
                    }
                }
                if (failure is OperationCanceledException) {
                    if (Logger.sinks.isNotEmpty() && 1 <= Logger.level.value) {
                        val now = Logger.clock.now()
                        Logger.scope.launch {
                            Logger.log(1, now, "Operation canceled")
                        }
                    }
                    throw failure
                }
                if (failedAttempt == maxAttempts) {
                    throw failure
                }
            }
            delay(retryDelay)
            attempt++
        }
    }

    /**
     * This method returns 'true' if an activity is currently running on the device.
     * This is determined by querying the device for its status and checking the activity
     * state
     */
    override suspend fun isActivityRunning(): Boolean {
        val currentStatus = SensorPayloadCodec.queryByClass(
            dispatcher,
            GetStatusCommand,
            StatusMessage::class,
        )

        // Only RecordingState counts as running. Every other state returns false.
        return currentStatus.activityState is RecordingState
    }

    /**
     * Returns the current Activity of the device
     */
    override suspend fun getCurrentActivity(): DeviceActivity =
        fetchActivity().toActivityInfo()

    /**
     * Returns the cached record of the device's activity, storing its end time once the device
     * reports one. Creates a new record when none is cached yet and throws
     * [ActivityNotStartedException] when the device has no activity
     */
    override suspend fun fetchActivity(): CacheActivity {
        // The device's current activity is the source of truth. The cache is looked up by the id
        // derived from its start time.
        val status = SensorPayloadCodec.queryByClass(
            dispatcher,
            GetActivityCommand,
            MetadataMessage::class
        )
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.value) {
            val now = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(3, now, "Device activity: $status")
            }
        }
        val id = status.startTime.toString()
        // The lookup yields either one row or null when this start time was never cached.
        val cached = database.assemblyProducer.activityById(id).executeAsOneOrNull()
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.value) {
            val now = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(3, now, "Cached activity $id: $cached")
            }
        }
        val activity = if (cached == null) {
            null
        } else if (status.endTime > 0L) {
            val endTime = status.endTime.getSaturn(clock)
            // A copy with both end times is passed to insertActivity. The caller gets that updated
            // copy, not the row as read.
            insertActivity(
                cached.copy(
                    deviceEndTime = endTime.ticks / 1_000_000L,
                    realEndTime = endTime.realTimestampMillis
                )
            )
        } else {
            cached
        }
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.value) {
            val now = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(3, now, "Device activity: $status")
            }
        }
        if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.value) {
            val now = Logger.clock.now()
            Logger.scope.launch {
                Logger.log(3, now, "Current activity: $activity")
            }
        }
        // A cached row is returned even when the device reports a start time of 0.
        if (activity != null) {
            return activity
        }
        // With nothing cached, a start time of 0 means the device has no activity.
        if (status.startTime == 0L) {
            throw ActivityNotStartedException("No activity in progress")
        }
        // An activity the cache has not seen, for example one started outside this repository, is
        // recorded as Unknown and untracked.
        return createActivity(status, ConnectionType.Unknown, false)
    }
}

/** The cached activity as callers get it: a DeviceActivity, through ActivityMapper. */
private fun CacheActivity.toActivityInfo(): DeviceActivity = ActivityMapper.toActivity(this)

/**
 * A line at the level of [priority] (1 error, 2 info, 3 debug), stamped [time], with [error]
 * appended when given.
 */
private fun Logger.log(priority: Int, time: Instant, message: String, error: Throwable? = null) {
    // Priority 1 maps to ErrorLevel and 2 to InfoLevel. Any other number, including 3, maps to
    // DebugLevel.
    val level = when (priority) {
        1 -> ErrorLevel
        2 -> InfoLevel
        else -> DebugLevel
    }
    // The helper applies its own check against the configured level's priority, independent of the
    // guards at the call sites.
    if (sinks.isEmpty() || level.priority > this.level.priority) return
    // Writing happens in a coroutine launched on Logger's scope, so the line may appear after the
    // caller has moved on. When an error is given, formatError combines it with the message.
    scope.launch { with(Logger) { emitLine(time, level, if (error == null) message else formatError(message, error)) } }
}
