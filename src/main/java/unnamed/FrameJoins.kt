package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Runs [block] on this frame as a suspend function's compiled form runs: its result, or
 * COROUTINE_SUSPENDED. The Kotlin-written frames of the SDK's suspend functions (the
 * `*Continuation` classes) call those functions in their compiled form, the frame last; the
 * members they call that way run the function through this.
 */
fun Continuation<Any?>.callSuspend(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

/** A function's Result boxed as its compiled frame hands it on (Java cannot call Result's box). */
object ResultBox {
    @JvmStatic fun box(value: Any?): Any = Result.success(value)
}

// The compiled forms the Kotlin-written frames in this package call (PgContinuation,
// PgRetryContinuation, ProcessorContinuation, SuspendingCallContinuation, RetryContinuation2,
// WithDataContinuation): the function's arguments, then the frame.

internal fun ScanCoordinator.queryStatus(frame: Continuation<Any?>): Any? = frame.callSuspend { queryStatus() }

internal fun ScanCoordinator.unlockDfu(backendPubKey: String?, encryptedDfuKey: String?, frame: Continuation<Any?>): Any? =
    frame.callSuspend { unlockDfu(backendPubKey!!, encryptedDfuKey!!) }

internal fun RetryingSender.sendWithRetry(dataTypes: Set<SensorDataPacket>?, includeHeader: Boolean, frame: Continuation<Any?>): Any? =
    frame.callSuspend { sendWithRetry(dataTypes!!, includeHeader) }

internal fun ActivityRepository.stopActivity(frame: Continuation<Any?>): Any? = frame.callSuspend { stopActivity() }

internal fun SegmentRangeResolver.trimToSegment(range: CacheHandle?, segment: Segment?, frame: Continuation<Any?>): Any? =
    frame.callSuspend { trimToSegment(range!!, segment!!) }

internal fun DeviceInfoFetcher.fetchHardwareInfo(frame: Continuation<Any?>): Any? = frame.callSuspend { fetchHardwareInfo() }

/**
 * The function StateMachineContinuation resumes under the name reconnectWithBackoff: its fields
 * (the manager, the pause, the bound, the attempt, the retry tag) are those of the manager's one
 * retry loop without arguments, disconnect.
 */
internal fun ConnectionManager.reconnectWithBackoff(frame: Continuation<Any?>): Any? = frame.callSuspend { disconnect() }

/**
 * The retry loop ResumeContinuation2 resumes under the name fetchDeviceInfo: its fields (the
 * attempt, the retry key, the pause, the bound) are those of fetchSerialNumber's loop, and of
 * fetchFirmwareInfo's alike; fetchHardwareInfo's frame keeps its module data too
 * (WithDataContinuation), fetchBatteryLevel's only its key (DispatchContinuation). We take the
 * serial number, the first of the device's info.
 */
internal fun DeviceInfoFetcher.fetchDeviceInfo(frame: Continuation<Any?>): Any? = frame.callSuspend { fetchSerialNumber() }

/** The device's activity record (its MetadataMessage), as ActivityRepository.fetchActivity's Java frame keeps it. */
interface ActivityRecord

/** A segment's transfer type, as FrameMapper.emit's Java frame keeps it. */
interface SampleFrame

/** A request registering a module with the user (UserScanRequest), as UserApiClient.register's Java frame keeps it. */
interface RegistrationRequest
