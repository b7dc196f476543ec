package unnamed

import kotlin.time.Instant

/**
 * The names the device's event classes give their base, header and side types: each event is a
 * [SideMappedEvent] with a [MessageHeader], its raw side one of DeviceProtocol's [RawSide]s.
 */
typealias Event = SideMappedEvent
typealias DeviceProtocolMessage = SideMappedEvent
typealias EventHeader = MessageHeader
typealias Side = RawSide
typealias ImplantSide = RawSide

/** A session as GeneralStateMessage names it: its ref, as Session.ref holds it. */
typealias SessionId = String

/** The connection manager of one module (one side), as DeviceSideNameCollector names it. */
typealias SideConnector = ConnectionManager

/** Element-wise equality of two field lists, arrays by content (SensorPayloadCodec.deepEquals). */
internal fun deepEquals(first: List<Any?>, second: List<Any?>): Boolean = SensorPayloadCodec.deepEquals(first, second)

/** DeviceSideNameCollector's info line: the side's name, under the module's identifier. */
internal fun logDeviceSideName(now: Instant, timeoutMs: Long, name: String, connector: SideConnector) =
    Logger.write(now, 2, Logger2.withIdentifier(connector.descriptor.identifier, "Device side $name (timeout $timeoutMs ms)"))
