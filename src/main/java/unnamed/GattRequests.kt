package unnamed

/**
 * The requests a module serves, one per GATT characteristic (BleService lists their UUIDs).
 * MessageHandler.handle gives the channel of each.
 */
/** Commands are written here (base service). */
public data object CommandRequest : BaseMessage()

/** Replies, acknowledgements and state events of the commands (base service). */
public data object StatusRequest : BaseMessage()

/** The configuration frames, on the status characteristic (base service). */
public data object ConfigRequest : BaseMessage()

/** The sync info of the recorded data (base service). */
public data object SyncInfoRequest : BaseMessage()

/** Battery levels of both modules (base service). */
public data object BatteryLevelRequest : BaseMessage()

/** Raw and chunked recorded data (base service). */
public data object DataRequest : BaseMessage()

/** Serial number string (device information service). */
public data object SerialNumberRequest : BaseMessage()

/** Model number string (device information service). */
public data object ModelNumberRequest : BaseMessage()

/** Hardware revision string (device information service). */
public data object HardwareInfoRequest : BaseMessage()

/** Secure DFU control point. */
public data object SecureControlRequest : BaseMessage()

/** Secure DFU data packets. */
public data object SecureDataRequest : BaseMessage()

/** The channel of the module's messages (state and replies), as the event cache reads it. */
public typealias StateRequest = StatusRequest

/** The channel commands are written to, as the command sender over a payload writer uses it. */
public typealias FlagRequest = CommandRequest

/** The service a characteristic key belongs to. */
public typealias ModuleOwner = BleService

/** The fixed service definitions, under the name the characteristic connection reads them by. */
public typealias DeviceServices = BleService
