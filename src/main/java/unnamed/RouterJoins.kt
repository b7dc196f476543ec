package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

// The device layer under the names DeviceEventRouter's SDK kinds (4 to 8) read, as WrappedFlow
// hands them to it.

/** Kind 4: the module handler whose states WrappedFlow kind 1 reports. */
typealias ConnectionMonitor = ConnectionManager

/** The policy of a handler that never reconnects. */
class NoReconnectPolicy : ActivityMetrics() {
    override fun isEnabled() = false
    override fun getLevel() = 0
    override fun getStartTime() = 0L
    override fun getDuration() = 0L
}

/** Kind 6: the device whose module states WrappedFlow kind 6 (ConnectionStateFlow) passes on. */
typealias ConnectionSupervisor = ModularDevice

/** Kind 5: the payload writer whose answers WrappedFlow kind 5 reads, with its settings. */
typealias AckChannel = PayloadWriter

/** A write the module refused. */
typealias DeviceProtocolException = PayloadException

/**
 * A module's acknowledgement of a write, as kind 5 reads it from the frame [header, opcode,
 * status]: accepted with the acknowledged opcode, or refused with [AckFailure]'s error.
 */
open class AckResult(status: ResponseStatus, bytes: ByteArray) : DeviceResponse(status, bytes) {
    constructor(payload: ByteArray) : this(Accepted, payload)
    constructor(failure: AckFailure) : this(ErrorStatus(failure.error), failure.payload)

    /** The frame's header is not the one the writer's settings ask for. */
    var headerMismatch = false
}

/** A refused write: the opcode and why. */
class AckFailure(val payload: ByteArray, val error: Throwable)

/** A frame on the command channel that acknowledges nothing; it answers no write. */
object IgnoredAck : AckResult(Accepted, ByteArray(0))

/** Kind 8: the message receiver whose frames WrappedFlow kind 9 decodes. */
typealias MessageDecoderRegistry = MessageReceiver

/** Kind 8's framing: a frame's two header bytes, its body, and a side byte. */
typealias FrameCodec = FrameUtils

/** WrappedFlow kinds 2 to 4: the scan filter's collector, by name prefix (0), MAC address (1) or distance. */
internal typealias ScanFilterCollector = FilteredFlow

/** WrappedFlow kind 7: each value goes downstream as [transform] makes it. */
class TransformingCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val transform: (Any?) -> Any?,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(transform(value))
}

/** The device's own connection states (ConnectionStateCollector's kind 1), once it has one. */
@Suppress("UNUSED_PARAMETER")
fun <T : Any> MappedStateFlow(states: StateFlow<T?>, kind: Int): Flow<T> = states.filterNotNull()
