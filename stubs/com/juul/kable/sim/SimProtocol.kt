// Part of the stand-in for the insole hardware behind Kable (see InsoleSimulator): the GATT
// layout of the modules (as unnamed/BleService lists it) and the framing of what they send back.
//
// Wire format. Commands are written to COMMAND as unnamed/CommandSender encodes them, optionally
// behind one prefix byte: PREFIX_LOCAL (only the module written to answers) or PREFIX_PEER (the
// module forwards to its peer, which answers). Without a prefix both modules answer (the peer over
// the peer link, when enabled), except for the opcodes in LOCAL_OPCODES.
// On COMMAND (the payload writer reads its answers there, DeviceEventRouter kind 5) each command
// is answered [61, op, status]: status 01 acknowledges it, any other code refuses it (ERR_*).
// Every other frame a module sends is [opcode, type, body...]; DeviceProtocol's parse functions read
// the body (the frame less its two header bytes). S is the module's side, 'R' (0x52) or 'L' (0x4C).
// On STATUS:  reply [op, 00, body]; state change event [66, 02, state, previous state, S, wear state, peer link up].
//   66 status          -> reply [state, previous state, S, wear, peer link up]  (10 idle, 1 recording, 3 stopping)
//   15 firmware info   -> reply [S, major, minor, patch u16, board c1 c2, branch, protocol, milestone u16]
//   14 hardware info   -> reply [S, uicr side u32, uicr role u32, peer MAC 6 bytes, hardware id u32, mems axis u32]
//   16 bootloader info -> reply [S, major, minor, patch, dfu state]
//   0d activity meta   -> reply [stop reason, chunk count u16, first chunk u16, start s u32, end s u32,
//                         mems samples u32, processing ms u32, samples u32, cpu usage ms u32, cpu active ms u32]
//   01 start, 02 stop  -> ack, state events, then the activity's metadata [0d, 00, ...] as 0d gives it;
//                         error 03 when already running / not running
//   fc DFU mode, fd peer DFU mode -> ack, then the module (its peer) restarts into its bootloader:
//                         links drop, it advertises at its address + 1 and serves Secure DFU there
//   fa peer link query, fe [enable] peer link enable -> reply [S, enabled, link up]
//   e7 MEMS config (15 bytes; e7 alone -> reply [S, the 14 bytes after the opcode]), 52 raw data enable (flags u64, mask u64), 1a sleep inhibit [u32],
//   00 clock          -> reply [S, time ms u64] (the module's clock: the machine's time plus its clock.offset.ms)
//   46 user info, and 1c 1d 21 23 27 28 2a 51 64 65 -> stored, ack
//   50 [position u32 [size u32]] raw data -> ack on COMMAND, then on STATUS: header [50, 00, 42 bytes
//      as parseRawDataHeader reads], frames [50, 01, offset u32, bytes...], end [50, 02, size u32]
//   05 [from u16, to u16] resend chunks -> ack, then on STATUS (the one channel the SDK's message
//      receiver reads): [05, 01, S, mode 0, index u16, length u16, bytes...] per chunk, end [05, 02, S, count u16]
// Reads: STATUS -> the status frame; SYNC_INFO -> [01, 06, first sample u64, last sample u64 (32768 Hz ticks),
// position u32, size u32]; BATTERY (also notified every battery.notify.ms) -> [right %, right
// flags, left %, left flags, right mV u16, left mV u16]; 2A25 serial, 2A26 model, 2A27 hardware
// revision as UTF-8. Numbers are little-endian.
// Secure DFU (SECURE_DFU: DFU_CONTROL, DFU_DATA): see SimDfuTarget.kt.
package com.juul.kable.sim

import kotlin.uuid.Uuid

object SimProtocol {
    val BASE_SERVICE: Uuid = Uuid.parse("99ddcdab-a80c-4f94-be5d-c66b9fba40cf")
    val COMMAND: Uuid = Uuid.parse("99dd0014-a80c-4f94-be5d-c66b9fba40cf")
    val STATUS: Uuid = Uuid.parse("99dd0105-a80c-4f94-be5d-c66b9fba40cf")
    val SYNC_INFO: Uuid = Uuid.parse("99dd0106-a80c-4f94-be5d-c66b9fba40cf")
    val BATTERY: Uuid = Uuid.parse("99dd0016-a80c-4f94-be5d-c66b9fba40cf")
    val DATA: Uuid = Uuid.parse("99dd0800-a80c-4f94-be5d-c66b9fba40cf")

    val DEVICE_INFORMATION: Uuid = Uuid.parse("0000180a-0000-1000-8000-00805f9b34fb")
    val SERIAL_NUMBER: Uuid = Uuid.parse("00002a25-0000-1000-8000-00805f9b34fb")
    val MODEL_NUMBER: Uuid = Uuid.parse("00002a26-0000-1000-8000-00805f9b34fb")
    val HARDWARE_REVISION: Uuid = Uuid.parse("00002a27-0000-1000-8000-00805f9b34fb")

    val SECURE_DFU: Uuid = Uuid.parse("0000fe59-0000-1000-8000-00805f9b34fb")
    val DFU_CONTROL: Uuid = Uuid.parse("8ec90001-f315-4f60-9fb8-838830daea50")
    val DFU_DATA: Uuid = Uuid.parse("8ec90002-f315-4f60-9fb8-838830daea50")

    val SERVICES: Map<Uuid, List<Uuid>> = linkedMapOf(
        BASE_SERVICE to listOf(COMMAND, STATUS, SYNC_INFO, BATTERY, DATA),
        DEVICE_INFORMATION to listOf(SERIAL_NUMBER, MODEL_NUMBER, HARDWARE_REVISION),
        SECURE_DFU to listOf(DFU_CONTROL, DFU_DATA),
    )

    /** Command prefix: only the module written to handles the rest of the payload. */
    const val PREFIX_LOCAL = 0xF0

    /** Command prefix: the module written to forwards the rest of the payload to its peer. */
    const val PREFIX_PEER = 0xF1

    // Second byte of the frames on STATUS: what the frame is (the codes of unnamed.MessageType).
    const val TYPE_REPLY = 0x00
    const val TYPE_EVENT = 0x02

    // An answer on COMMAND: the header the writer asks for (its AckConfig.highAckHeader), the
    // opcode, then the status.
    const val ACK_HEADER = 0x61
    const val ACK_OK = 0x01

    // Second byte of frames on the data characteristic.
    const val DATA_HEADER = 0x00
    const val DATA_FRAME = 0x01
    const val DATA_END = 0x02

    // Refusals (the status of an answer on COMMAND, as DeviceEventRouter kind 5 names them).
    const val ERR_UNKNOWN_COMMAND = 15
    const val ERR_BAD_LENGTH = 3 // INVALID PARAM
    const val ERR_WRONG_STATE = 4 // INVALID STATE
    const val ERR_PEER_UNAVAILABLE = 0xEE // NO PEER RESPONSE (-18)
    const val ERR_OUT_OF_RANGE = 3 // INVALID PARAM

    // Device states (DeviceProtocol.stateFromCode): Idle, and Muted used while recording.
    const val STATE_IDLE = 10
    const val STATE_RECORDING = 1
    const val STATE_STOPPING = 3

    // Opcodes (first byte of a command as unnamed/CommandSender encodes it).
    const val OP_TIME = 0
    const val OP_START_ACTIVITY = 1
    const val OP_STOP_ACTIVITY = 2
    const val OP_RESEND_CHUNKS = 5
    const val OP_ACTIVITY_METADATA = 13
    const val OP_HARDWARE_INFO = 20
    const val OP_FIRMWARE_INFO = 21
    const val OP_BOOTLOADER_INFO = 22
    const val OP_SLEEP_INHIBIT = 26
    const val OP_USER_INFO = 70
    const val OP_RAW_DATA = 80
    const val OP_RAW_DATA_ENABLE = 82
    const val OP_STATUS = 102
    const val OP_MEMS_CONFIG = 231
    const val OP_PEER_LINK_QUERY = 250
    const val OP_PEER_LINK_ENABLE = 254
    const val OP_DFU_MODE = 252
    const val OP_PEER_DFU_MODE = 253

    /** Opcodes a command without prefix still leaves to the module written to (no relay to the peer). */
    val LOCAL_OPCODES = setOf(OP_PEER_LINK_ENABLE, OP_PEER_LINK_QUERY, OP_ACTIVITY_METADATA, OP_RAW_DATA, OP_DFU_MODE, OP_PEER_DFU_MODE)

    /** Opcodes that are only stored and acknowledged (DFU, chunk settings, user settings ...). */
    val STORED_OPCODES = setOf(28, 29, 33, 35, 39, 40, 42, 81, 100, 101)

    fun u16(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte())
    fun u32(value: Long) = ByteArray(4) { (value shr (8 * it)).toByte() }
    fun u64(value: Long) = ByteArray(8) { (value shr (8 * it)).toByte() }
    fun readLE(bytes: ByteArray, range: IntRange): Long =
        range.reversed().fold(0L) { acc, i -> (acc shl 8) or (bytes[i].toLong() and 0xFF) }

    fun macBytes(mac: String): ByteArray =
        mac.filter { it.isLetterOrDigit() }.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
