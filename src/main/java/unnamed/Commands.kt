package unnamed

/**
 * The commands a module takes, under the name CommandSender encodes them by (its opcodes say what
 * each carries).
 */
public typealias Command = ClassFilter

/** How the reply to a command is awaited; the default waits for the reply of the module in scope. */
public abstract class CommandGroup : DeviceCommand()

public data object DefaultHandler : CommandGroup()

/** The handlers, as Java commands name them. */
public object CommandGroups {
    @JvmField
    public val DEFAULT: CommandGroup = DefaultHandler
}

/**
 * A module's answer to a write: its [status] and the bytes that came with it. NoResponse marks a
 * command that expects none.
 */
public open class DeviceResponse(public val status: ResponseStatus, private val bytes: ByteArray) {
    public fun payload(): ByteArray = bytes
}

public sealed class ResponseStatus

/** The module took the command. */
public data object Accepted : ResponseStatus()

/** The module refused the command, with the reason it gave. */
public data class ErrorStatus(public val error: Throwable) : ResponseStatus()

public data object NoResponse : DeviceResponse(Accepted, ByteArray(0))

/** Opcode 0x14: the hardware info of each module (HardwareMessage). */
public data object SecondEventType : ClassFilter()

/** Opcode 0x66: the status of each module (state, wear state). */
public data object StatusQuery : ClassFilter()

/** Opcode 0x0D: the metadata of the activity on the module (MetadataMessage). */
public data object ReadCommandA : ClassFilter()

/** Opcode 0x16: the bootloader info of each module (BootloaderInfoMessage). */
public data object ReadCommandB : ClassFilter()

/** Opcode 0xFA: whether the peer link is enabled and up. */
public data object SetFlagCommand : ClassFilter()

/** Opcode 0xFE: enables or disables the peer link between the modules. */
public data class SetDfuPubKey(public val enable: Boolean) : ClassFilter()

/** Opcode 0x02: stops the activity. */
public data object SetDfuModeAction : ClassFilter()

/** Opcode 0x00: the time of each module's clock, in milliseconds (TimeMessage). */
public data object ReservedCommand : ClassFilter()

public typealias GetStatusCommand = StatusQuery
public typealias GetActivityCommand = ReadCommandA
public typealias MetadataRequest = ReadCommandA
public typealias StopActivityCommand = SetDfuModeAction
public typealias StartActivityCommand = StartActivityEvent
public typealias GetRawDataRequest = GetRawData

/** The user settings SetUserInfo carries (Age, BodyHeight, BodyWeight, SoleSize, the two genders). */
public typealias UserInfo = SensorPayloadCodec

/** The two gender settings, as CommandSender names them. */
public typealias ModuleId = EmptySizeObjects
