package unnamed

// The commands CommandSender encodes that no other file declares, and the types they carry. Each
// opcode is the first payload byte CommandSender writes for the command.

/** Not encoded: CommandSender throws NotImplementedException for these. */
public data object SaveCommand : ClassFilter()

public data object LoadCommand : ClassFilter()

public data object ResetCommand : ClassFilter()

public data object ClearCommand : ClassFilter()

public data object EnableCommand : ClassFilter()

public data object DisableCommand : ClassFilter()

public data object PauseCommand : ClassFilter()

public data object ResumeCommand : ClassFilter()

public data object FlushCommand : ClassFilter()

public data object StopCommand : ClassFilter()

public data object ReservedCommand2 : ClassFilter()

/** The one mode SetDfuModeCommand (opcode 0x51, Java) carries. */
public data object DfuMode

/**
 * Opcode 0x51: [0x51, enable, flags], [persistFlag] the flag byte's bit 0x20. SetDfuModeCommand
 * carries its one mode, which turns DFU mode on and does not persist it.
 */
internal val SetDfuModeCommand.enable: Boolean get() = true
internal val SetDfuModeCommand.persistFlag: Boolean get() = false

/** Opcode 0x52: [data] in bytes 1..8, then a mask of every bit but the sign bit in bytes 9..16. */
public data class RawDataEnableAction(public val data: Long) : ClassFilter() {
    /**
     * The raw data settings of an activity (RetryingSender's form): the sample rate code in the
     * low byte, bit 8 the IMU samples, bit 9 a header in the raw data.
     */
    public constructor(sampleRate: Int, requestImu: Boolean, includeHeaderInRawData: Boolean) :
        this(sampleRate.toLong() or (if (requestImu) 1L shl 8 else 0L) or (if (includeHeaderInRawData) 1L shl 9 else 0L))
}

/** The mode of opcode 0x1D (SetMinimumConsecutiveStrides): ModeOn is sent as 0, ModeOff as 1. */
public sealed class ActivityType

public data object ModeOn : ActivityType()

public data object ModeOff : ActivityType()

/** The algorithm a stride minimum is for, byte 2 of opcode 0x28: A is sent as 3, B as 4. */
public sealed class WalkingAlgoType {
    /** The algorithms under the names the embedded processing loader picks them by. */
    public companion object {
        public val walking: WalkingAlgoType get() = ActivityTypeA
        public val limpCharacterization: WalkingAlgoType get() = ActivityTypeB
    }
}

public data object ActivityTypeA : WalkingAlgoType()

public data object ActivityTypeB : WalkingAlgoType()

/** Opcode 0x28: [0x28, 5, algorithm, stride count (low 8 bits)]. */
public data class SetMinimumConsecutiveStridesAction(
    public val activityType: WalkingAlgoType,
    public val minimumConsecutiveStrides: Int,
) : ClassFilter()

/** Opcode 0x23: [0x23, interval low byte, interval high byte], laid out by a BufferWriter. */
public data class SetChunkIntervalAction(public val intervalSeconds: Int) : ClassFilter()

/** Opcode 0x65: the bytes of [encryptedDfuKey] (hex text); a blank key is rejected. */
public data class SetEncryptedDfuKey(public val encryptedDfuKey: String) : ClassFilter()

/** The install mode of opcode 0x1C, sent as 1 (A) to 4 (D). */
public sealed class InstallMode

public data object InstallModeA : InstallMode()

public data object InstallModeB : InstallMode()

public data object InstallModeC : InstallMode()

public data object InstallModeD : InstallMode()

/** The one action DfuInstallAction (opcode 0x1C, Java) carries. */
public enum class DfuAction { INSTALL }

/** Opcode 0x1C: [0x1C, install mode]. DfuInstallAction's one action installs in mode A. */
internal val DfuInstallAction.installMode: InstallMode get() = InstallModeA
