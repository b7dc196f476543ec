// Part of the stand-in for the insole hardware behind Kable (see InsoleSimulator): one module of
// the insole, right or left. It advertises, serves the GATT characteristics of unnamed/BleService,
// and answers each command written to the command characteristic with frames computed from its
// state (battery, activity recordings, MEMS and peer-link settings), sent as notifications. The
// byte layouts are those DeviceProtocol's parse functions and the message classes read; the
// wire format is written out at the top of SimProtocol.kt.
package com.juul.kable.sim

import com.juul.kable.Advertisement
import com.juul.kable.BluetoothDeviceAndroidPeripheral
import com.juul.kable.DiscoveredCharacteristic
import com.juul.kable.DiscoveredService
import com.juul.kable.ManufacturerData
import com.juul.kable.service
import com.juul.kable.sim.SimProtocol.u16
import com.juul.kable.sim.SimProtocol.u32
import com.juul.kable.sim.SimProtocol.u64
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.math.sin
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SimModule internal constructor(
    val side: Char,
    val settings: SimSettings,
    /** When the insole was powered on; the preloaded recording ended a minute before. */
    private val bootMs: Long,
) {
    private val key = if (side == 'R') "right" else "left"
    private val sideByte = side.code.toByte()

    val mac: String = settings.string("$key.mac")

    /**
     * In DFU mode (after the DFU-mode command 0xfc, or 0xfd to its peer) the module restarts into
     * its bootloader, which advertises and serves Secure DFU at the address one above [mac], until
     * an upload installs new firmware and it restarts at [mac].
     */
    @Volatile
    var dfuMode: Boolean = false
        private set

    /** The address the module advertises and is reached at now. */
    val address: String
        get() = if (!dfuMode) mac else SimProtocol.macBytes(mac).also { it[it.size - 1]++ }
            .joinToString(":") { "%02X".format(it) }
    val serial: String = settings.string("serial")
    val name: String = settings.optional("$key.name") ?: "${serial.substringBefore('-')}-$side"

    @Volatile
    var present: Boolean = settings.bool("$key.present")
        private set

    lateinit var peer: SimModule
        internal set

    @Volatile
    var peerLinkEnabled: Boolean = settings.bool("peer.link")
        private set

    @Volatile
    private var state = SimProtocol.STATE_IDLE

    @Volatile
    private var previousState = SimProtocol.STATE_IDLE

    private val recordings = mutableListOf<Recording>()

    /** The last MEMS configuration command (15 bytes, as CommandSender encodes it). */
    @Volatile
    private var memsConfig = byteArrayOf(
        231.toByte(), 5, 2, 0, 1, 0, // gyroscope: 100 Hz, 1000 dps, no decimation, enabled
        5, 1, 0, 1, 0, // accelerometer: 100 Hz, 4 g, no decimation, enabled
        4, 0, 0, 0, // magnetometer: 50 Hz, off
    )
    private var rawDataFlags = 0L
    private var sleepInhibitSeconds = 0L
    private val userInfo = linkedMapOf<Int, Int>()
    private val storedCommands = linkedMapOf<Int, ByteArray>()
    /** The firmware a DFU upload installed (version parts as firmwareInfo sends them), over the settings. */
    @Volatile
    private var installed: Map<String, String> = emptyMap()
    private val dfu = SimDfuTarget { version ->
        val parts = version.split('.')
        installed = mapOf(
            "firmware" to parts.take(3).joinToString("."), "firmware.board" to parts[3],
            "firmware.branch" to parts[4], "firmware.protocol" to parts.getOrElse(5) { "0" },
            "firmware.milestone" to parts.getOrElse(6) { "0" },
        )
        restart(dfu = false)
    }

    /** Drops the links and, after the answer went out, comes back in or out of DFU mode. */
    private fun restart(dfu: Boolean) {
        scope.launch {
            delay(settings.long("dfu.restart.ms"))
            links.forEach { it.linkLost() }
            dfuMode = dfu
        }
    }

    /** The firmware version as the SDK reads it from the firmware info: major.minor.patch.board.branch.protocol.milestone. */
    val firmware: String
        get() = listOf("firmware", "firmware.board", "firmware.branch", "firmware.protocol", "firmware.milestone")
            .joinToString(".") { firmwareSetting(it) }

    private fun firmwareSetting(key: String) = installed[key] ?: settings.string(key)
    private fun firmwareInt(key: String) = installed[key]?.toInt() ?: settings.int(key)

    private val links = CopyOnWriteArraySet<BluetoothDeviceAndroidPeripheral>()
    private val flows: Map<Uuid, MutableSharedFlow<ByteArray>> =
        SimProtocol.SERVICES.values.flatten().associateWith { MutableSharedFlow(extraBufferCapacity = 4096) }
    private val lastNotified = mutableMapOf<Uuid, ByteArray>()
    /** Frames to send, each with the time (ms) it is due: a command's answers follow the write by answer.delay.ms. */
    private val outbox = Channel<Triple<Uuid, ByteArray, Long>>(Channel.UNLIMITED)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        loadRecording()
        // Frames go out one by one, in the order the commands produced them.
        scope.launch {
            for ((characteristic, frame, due) in outbox) {
                (due - System.currentTimeMillis()).takeIf { it > 0 }?.let { delay(it) }
                synchronized(lastNotified) { lastNotified[characteristic] = frame }
                flows.getValue(characteristic).emit(frame)
            }
        }
        // While a central is linked, the battery characteristic notifies its value periodically.
        scope.launch {
            while (true) {
                delay(settings.long("battery.notify.ms"))
                if (links.isNotEmpty()) outbox.send(Triple(SimProtocol.BATTERY, batteryValue(), 0L))
            }
        }
    }

    private fun loadRecording() {
        val rate = settings.int("record.rate.hz")
        val sampleSize = settings.int("record.sample.size")
        val id = settings.int("activity.id")
        val file = settings.optional("record.file")
        if (file != null) {
            val bytes = File(file).readBytes()
            val durationMs = (bytes.size / sampleSize) * 1000L / rate
            recordings += Recording(id, bootMs - 60_000 - durationMs, rate, sampleSize, phase(), bytes)
            return
        }
        val seconds = settings.long("record.seconds")
        if (seconds > 0) {
            val start = bootMs - (seconds + 60) * 1000
            recordings += Recording(id, start, rate, sampleSize, phase()).apply { stop(start + seconds * 1000) }
        }
    }

    private fun phase() = if (side == 'R') 0.0 else 0.5

    /** Milliseconds of the module's clock in the 32768 Hz ticks of its raw-data times. */
    private fun ticks(ms: Long) = ms * 32768 / 1000

    /** The module's own clock (ms): the machine's time plus its clock.offset.ms, since the two modules' clocks differ. */
    private fun clockMs() = System.currentTimeMillis() + settings.long("$key.clock.offset.ms")

    /** Takes the module out of range (links drop) or back in. */
    fun setPresent(inRange: Boolean) {
        present = inRange
        if (!inRange) links.forEach { it.linkLost() }
    }

    internal fun shutdown() {
        setPresent(false)
        scope.cancel()
        outbox.close()
    }

    internal fun link(peripheral: BluetoothDeviceAndroidPeripheral) {
        links += peripheral
    }

    internal fun unlink(peripheral: BluetoothDeviceAndroidPeripheral) {
        links -= peripheral
    }

    // ---- advertising -------------------------------------------------------------------------

    fun advertisement(round: Int): Advertisement {
        val rssi = settings.int("$key.rssi") + (3 * sin(round * 0.7 + if (side == 'R') 0.0 else 1.3)).toInt()
        // The address backwards, then the side letter: what TransformingFlow decodes.
        val manufacturer = SimProtocol.macBytes(address).reversedArray() + sideByte
        return SimAdvertisement(
            identifier = address,
            name = name,
            rssi = rssi,
            txPower = settings.int("tx.power"),
            manufacturerData = ManufacturerData(settings.int("manufacturer.id"), manufacturer),
            serviceData = mapOf(Uuid.service("battery_service") to byteArrayOf(batteryLevel().toByte())),
        )
    }

    // ---- GATT ---------------------------------------------------------------------------------

    fun services(): List<DiscoveredService> = SimProtocol.SERVICES.map { (service, characteristics) ->
        DiscoveredService(service, characteristics.map { DiscoveredCharacteristic(service, it) })
    }

    fun notifications(service: Uuid, characteristic: Uuid): SharedFlow<ByteArray> {
        requireCharacteristic(service, characteristic)
        return flows.getValue(characteristic)
    }

    fun read(service: Uuid, characteristic: Uuid): ByteArray {
        requireCharacteristic(service, characteristic)
        return when (characteristic) {
            SimProtocol.STATUS -> frame(SimProtocol.OP_STATUS, SimProtocol.TYPE_REPLY, statusBody())
            SimProtocol.SYNC_INFO -> syncInfo()
            SimProtocol.BATTERY -> batteryValue()
            SimProtocol.SERIAL_NUMBER -> serial.encodeToByteArray()
            SimProtocol.MODEL_NUMBER -> settings.string("model").encodeToByteArray()
            SimProtocol.HARDWARE_REVISION -> settings.string("hardware.revision").encodeToByteArray()
            else -> synchronized(lastNotified) { lastNotified[characteristic] } ?: ByteArray(0)
        }
    }

    fun write(service: Uuid, characteristic: Uuid, data: ByteArray) {
        requireCharacteristic(service, characteristic)
        when (characteristic) {
            SimProtocol.COMMAND -> onCommand(data)
            // The bootloader answers, as any command, a connection interval or more after the write.
            SimProtocol.DFU_CONTROL -> send(listOf(SimProtocol.DFU_CONTROL to dfu.control(data)), System.currentTimeMillis() + settings.long("answer.delay.ms"))
            SimProtocol.DFU_DATA -> dfu.data(data)
            else -> throw IllegalArgumentException("Characteristic $characteristic is not writable")
        }
    }

    private fun requireCharacteristic(service: Uuid, characteristic: Uuid) {
        if (SimProtocol.SERVICES[service]?.contains(characteristic) != true) {
            throw NoSuchElementException("No characteristic $characteristic in service $service on $mac")
        }
    }

    private fun send(frames: List<Pair<Uuid, ByteArray>>, due: Long = 0) = frames.forEach { outbox.trySend(Triple(it.first, it.second, due)) }
    private fun send(frame: Pair<Uuid, ByteArray>) = send(listOf(frame))

    // ---- commands -----------------------------------------------------------------------------

    private fun peerLinkUp(): Boolean = peerLinkEnabled && present && peer.present

    private fun onCommand(data: ByteArray) {
        if (data.isEmpty()) {
            send(error(0, SimProtocol.ERR_BAD_LENGTH))
            return
        }
        val frames = when (data[0].toInt() and 0xFF) {
            SimProtocol.PREFIX_LOCAL -> handle(data.copyOfRange(1, data.size))
            SimProtocol.PREFIX_PEER -> {
                val command = data.copyOfRange(1, data.size)
                if (peerLinkUp()) peer.handle(command)
                else listOf(error(command.firstOrNull()?.toInt()?.and(0xFF) ?: 0, SimProtocol.ERR_PEER_UNAVAILABLE))
            }
            else -> {
                // A command without a prefix is for the whole insole: the peer answers too, over
                // the peer link, and its frames come out of this module. The link commands, and
                // those whose replies carry no side byte, are answered by this module only.
                val op = data[0].toInt() and 0xFF
                val own = handle(data)
                if (op !in SimProtocol.LOCAL_OPCODES && peerLinkUp()) own + peer.handle(data) else own
            }
        }
        // Over the air an answer comes a connection interval or more after the write.
        send(frames, System.currentTimeMillis() + settings.long("answer.delay.ms"))
    }

    /** The frames this module sends for [command]: an acknowledgment then its replies, or an error. */
    @Synchronized
    internal fun handle(command: ByteArray): List<Pair<Uuid, ByteArray>> {
        if (command.isEmpty()) return listOf(error(0, SimProtocol.ERR_BAD_LENGTH))
        val op = command[0].toInt() and 0xFF
        val args = command.copyOfRange(1, command.size)
        val now = clockMs()
        return when (op) {
            SimProtocol.OP_STATUS -> listOf(ack(op), reply(op, statusBody()))
            SimProtocol.OP_TIME -> listOf(ack(op), reply(op, byteArrayOf(sideByte) + u64(now)))
            SimProtocol.OP_START_ACTIVITY -> startActivity(op, now)
            SimProtocol.OP_STOP_ACTIVITY -> stopActivity(op, now)
            SimProtocol.OP_ACTIVITY_METADATA -> {
                val recording = recordings.lastOrNull() ?: return listOf(error(op, SimProtocol.ERR_OUT_OF_RANGE))
                listOf(ack(op), reply(op, metadata(recording, now)))
            }
            SimProtocol.OP_FIRMWARE_INFO -> listOf(ack(op), reply(op, firmwareInfo()))
            SimProtocol.OP_HARDWARE_INFO -> listOf(ack(op), reply(op, hardwareInfo()))
            SimProtocol.OP_BOOTLOADER_INFO -> listOf(ack(op), reply(op, bootloaderInfo()))
            SimProtocol.OP_PEER_LINK_QUERY -> listOf(ack(op), reply(op, peerLinkBody()))
            SimProtocol.OP_PEER_LINK_ENABLE -> {
                if (args.size != 1) return listOf(error(op, SimProtocol.ERR_BAD_LENGTH))
                val enable = args[0].toInt() != 0
                peerLinkEnabled = enable
                peer.peerLinkEnabled = enable
                listOf(ack(op), reply(op, peerLinkBody()))
            }
            SimProtocol.OP_MEMS_CONFIG -> memsConfig(op, command)
            SimProtocol.OP_RAW_DATA_ENABLE -> {
                if (args.size != 16) return listOf(error(op, SimProtocol.ERR_BAD_LENGTH))
                rawDataFlags = SimProtocol.readLE(args, 0..7) and SimProtocol.readLE(args, 8..15)
                listOf(ack(op))
            }
            SimProtocol.OP_RAW_DATA -> rawData(op, args, now)
            SimProtocol.OP_RESEND_CHUNKS -> resendChunks(op, args, now)
            SimProtocol.OP_SLEEP_INHIBIT -> {
                if (args.isNotEmpty() && args.size != 4) return listOf(error(op, SimProtocol.ERR_BAD_LENGTH))
                sleepInhibitSeconds = if (args.isEmpty()) 0 else SimProtocol.readLE(args, 0..3)
                listOf(ack(op))
            }
            SimProtocol.OP_USER_INFO -> {
                if (args.size != 5) return listOf(error(op, SimProtocol.ERR_BAD_LENGTH))
                userInfo[args[0].toInt() and 0xFF] = args[1].toInt() and 0xFF
                listOf(ack(op))
            }
            SimProtocol.OP_DFU_MODE -> listOf(ack(op)).also { restart(dfu = true) }
            SimProtocol.OP_PEER_DFU_MODE -> {
                if (!peerLinkUp()) return listOf(error(op, SimProtocol.ERR_PEER_UNAVAILABLE))
                peer.restart(dfu = true)
                listOf(ack(op))
            }
            in SimProtocol.STORED_OPCODES -> {
                storedCommands[op] = args
                listOf(ack(op))
            }
            else -> listOf(error(op, SimProtocol.ERR_UNKNOWN_COMMAND))
        }
    }

    private fun startActivity(op: Int, now: Long): List<Pair<Uuid, ByteArray>> {
        if (recordings.lastOrNull()?.running == true) return listOf(error(op, SimProtocol.ERR_WRONG_STATE))
        val id = (recordings.maxOfOrNull { it.id } ?: (settings.int("activity.id") - 1)) + 1
        val recording = Recording(id, now, configuredRateHz(), settings.int("record.sample.size"), phase())
        recordings += recording
        return listOf(ack(op), changeState(SimProtocol.STATE_RECORDING), reply(SimProtocol.OP_ACTIVITY_METADATA, metadata(recording, now)))
    }

    private fun stopActivity(op: Int, now: Long): List<Pair<Uuid, ByteArray>> {
        val recording = recordings.lastOrNull()?.takeIf { it.running }
            ?: return listOf(error(op, SimProtocol.ERR_WRONG_STATE))
        recording.stop(now)
        return listOf(
            ack(op), changeState(SimProtocol.STATE_STOPPING), changeState(SimProtocol.STATE_IDLE),
            reply(SimProtocol.OP_ACTIVITY_METADATA, metadata(recording, now)),
        )
    }

    private fun changeState(newState: Int): Pair<Uuid, ByteArray> {
        previousState = state
        state = newState
        return SimProtocol.STATUS to frame(SimProtocol.OP_STATUS, SimProtocol.TYPE_EVENT, statusBody())
    }

    private fun memsConfig(op: Int, command: ByteArray): List<Pair<Uuid, ByteArray>> {
        // The opcode alone reads the configuration: [S] and the 14 bytes after the opcode.
        if (command.size == 1) return listOf(ack(op), reply(op, byteArrayOf(sideByte) + memsConfig.copyOfRange(1, 15)))
        if (command.size != 15) return listOf(error(op, SimProtocol.ERR_BAD_LENGTH))
        val rates = listOf(command[1], command[6], command[11]).map { it.toInt() }
        val decimations = listOf(command[3], command[8], command[12]).map { it.toInt() }
        if (rates.any { it !in 0..11 } || decimations.any { it !in 0..7 }) {
            return listOf(error(op, SimProtocol.ERR_OUT_OF_RANGE))
        }
        memsConfig = command.copyOf()
        return listOf(ack(op))
    }

    private fun rawData(op: Int, args: ByteArray, now: Long): List<Pair<Uuid, ByteArray>> {
        if (args.size !in setOf(0, 4, 8)) return listOf(error(op, SimProtocol.ERR_BAD_LENGTH))
        val recording = recordings.lastOrNull() ?: return listOf(error(op, SimProtocol.ERR_OUT_OF_RANGE))
        val total = recording.size(now)
        val position = if (args.size >= 4) SimProtocol.readLE(args, 0..3) else 0L
        if (position > total) return listOf(error(op, SimProtocol.ERR_OUT_OF_RANGE))
        val size = if (args.size == 8) minOf(SimProtocol.readLE(args, 4..7), total - position) else total - position
        val bytes = recording.bytes(position, size, now)
        val perFrame = settings.int("mtu") - 3 - 6
        val frames = bytes.toList().chunked(perFrame)
        val header = rawDataHeader(recording, position, bytes.size, frames.size, now)
        return buildList {
            add(ack(op))
            add(SimProtocol.STATUS to frame(op, SimProtocol.DATA_HEADER, header))
            var offset = position
            for (chunk in frames) {
                add(SimProtocol.STATUS to frame(op, SimProtocol.DATA_FRAME, u32(offset) + chunk.toByteArray()))
                offset += chunk.size
            }
            add(SimProtocol.STATUS to frame(op, SimProtocol.DATA_END, u32(bytes.size.toLong())))
        }
    }

    private fun chunkBytes(): Int = minOf(settings.int("chunk.bytes"), settings.int("mtu") - 3 - 8)

    private fun resendChunks(op: Int, args: ByteArray, now: Long): List<Pair<Uuid, ByteArray>> {
        if (args.isNotEmpty() && args.size != 4) return listOf(error(op, SimProtocol.ERR_BAD_LENGTH))
        val recording = recordings.lastOrNull() ?: return listOf(error(op, SimProtocol.ERR_OUT_OF_RANGE))
        val chunk = chunkBytes()
        val count = ((recording.size(now) + chunk - 1) / chunk).toInt()
        val from = if (args.isEmpty()) 0 else SimProtocol.readLE(args, 0..1).toInt()
        val to = if (args.isEmpty()) count - 1 else SimProtocol.readLE(args, 2..3).toInt()
        if (count == 0 || from > to || to >= count) return listOf(error(op, SimProtocol.ERR_OUT_OF_RANGE))
        return buildList {
            add(ack(op))
            for (index in from..to) {
                val bytes = recording.bytes(index.toLong() * chunk, chunk.toLong(), now)
                val body = byteArrayOf(sideByte, 0) + u16(index) + u16(bytes.size) + bytes
                add(SimProtocol.STATUS to frame(op, SimProtocol.DATA_FRAME, body))
            }
            add(SimProtocol.STATUS to frame(op, SimProtocol.DATA_END, byteArrayOf(sideByte) + u16(to - from + 1)))
        }
    }

    // ---- bodies -------------------------------------------------------------------------------

    private fun frame(op: Int, type: Int, body: ByteArray) = byteArrayOf(op.toByte(), type.toByte()) + body
    private fun ack(op: Int) = SimProtocol.COMMAND to byteArrayOf(SimProtocol.ACK_HEADER.toByte(), op.toByte(), SimProtocol.ACK_OK.toByte())
    private fun reply(op: Int, body: ByteArray) = SimProtocol.STATUS to frame(op, SimProtocol.TYPE_REPLY, body)
    private fun error(op: Int, code: Int) =
        SimProtocol.COMMAND to byteArrayOf(SimProtocol.ACK_HEADER.toByte(), op.toByte(), code.toByte())

    /** state, previous state, side, wear state (2 while recording, 1 otherwise). */
    private fun statusBody(): ByteArray {
        val wear = if (state == SimProtocol.STATE_RECORDING) 2 else 1
        return byteArrayOf(state.toByte(), previousState.toByte(), sideByte, wear.toByte(), if (peerLinkUp()) 1 else 0)
    }

    private fun peerLinkBody() = byteArrayOf(sideByte, if (peerLinkEnabled) 1 else 0, if (peerLinkUp()) 1 else 0)

    /** 11 bytes as DeviceProtocol.parseFirmwareInfo reads them. */
    private fun firmwareInfo(): ByteArray {
        val (major, minor, patch) = version("firmware")
        val board = firmwareSetting("firmware.board").padEnd(2).take(2)
        return byteArrayOf(sideByte, major.toByte(), minor.toByte()) + u16(patch) +
            byteArrayOf(board[0].code.toByte(), board[1].code.toByte()) +
            byteArrayOf(firmwareInt("firmware.branch").toByte(), firmwareInt("firmware.protocol").toByte()) +
            u16(firmwareInt("firmware.milestone"))
    }

    /** 23 bytes as DeviceProtocol.parseDeviceInfo reads them (HardwareMessage's fields). */
    private fun hardwareInfo(): ByteArray =
        byteArrayOf(sideByte) +
            u32(if (side == 'R') 0 else 1) + // UICR side
            u32(if (side == 'R') 1 else 0) + // UICR role: the right module is the main one
            SimProtocol.macBytes(peer.mac) +
            u32(settings.long("$key.hardware.id")) +
            u32(settings.long("mems.axis.config"))

    /** 5 bytes as unnamed/FrameParser reads them after the header. */
    private fun bootloaderInfo(): ByteArray {
        val (major, minor, patch) = version("bootloader")
        return byteArrayOf(sideByte, major.toByte(), minor.toByte(), patch.toByte(), 0)
    }

    private fun version(key: String): List<Int> =
        (installed[key] ?: settings.string(key)).split('.').map { it.trim().toInt() }.let { it + List(3 - it.size.coerceAtMost(3)) { 0 } }

    /** 33 bytes as DeviceProtocol.parseMetadata reads them (MetadataMessage's fields). */
    private fun metadata(recording: Recording, now: Long): ByteArray {
        val duration = recording.durationMs(now)
        val samples = recording.sampleCount(now)
        val chunk = chunkBytes()
        return byteArrayOf(recording.stopReason.toByte()) +
            u16(((recording.size(now) + chunk - 1) / chunk).toInt()) +
            u16(0) +
            u32(recording.startMs / 1000) +
            u32((recording.endMs ?: 0L) / 1000) +
            u32(samples * enabledSensors().coerceAtLeast(1)) +
            u32(duration) +
            u32(samples) +
            u32(duration * 12 / 100) +
            u32(duration * 30 / 100)
    }

    /** 42 bytes as DeviceProtocol.parseRawDataHeader reads them (RawDataHeaderMessage's fields). */
    private fun rawDataHeader(recording: Recording, position: Long, size: Int, packets: Int, now: Long): ByteArray {
        val sampleSize = recording.sampleSize
        val firstSampleOffset = ((sampleSize - position % sampleSize) % sampleSize).toInt()
        val firstSample = (position + firstSampleOffset) / sampleSize
        val accelScale = memsConfig[7].toInt()
        return byteArrayOf(1, 0, 0, 0) +
            u32(packets.toLong()) +
            u32(recording.id.toLong()) +
            u32(recording.size(now)) +
            u32(position) +
            u32(size.toLong()) +
            byteArrayOf(0, sampleSize.toByte(), firstSampleOffset.toByte()) +
            u64(ticks(recording.startMs + firstSample * 1000 / recording.rateHz)) +
            u16(sensorMask()) +
            byteArrayOf(
                headerRateCode(recording.rateHz),
                if (accelScale <= 1) 1 else 3,
                headerRateCode(rateHz(memsConfig[1].toInt())),
                6,
                headerRateCode(rateHz(memsConfig[11].toInt())),
            )
    }

    /** Bit 0 accelerometer, bit 1 gyroscope, bit 2 magnetometer: their ENABLE flags. */
    private fun sensorMask(): Int =
        (memsConfig[9].toInt() and 1) or ((memsConfig[4].toInt() and 1) shl 1) or ((memsConfig[13].toInt() and 1) shl 2)

    private fun enabledSensors(): Int = Integer.bitCount(sensorMask())

    /** The codes DeviceProtocol.decodeSampleRate knows: 2 = 200 Hz, 3 = 50 Hz (LCS), 4 = 50 Hz, 5 = 100 Hz. */
    private fun headerRateCode(hz: Int): Byte = when {
        hz >= 200 -> 2
        hz >= 100 -> 5
        else -> 4
    }

    private fun rateHz(code: Int): Int = RATES_HZ.getOrElse(code) { settings.int("record.rate.hz") }

    /** The accelerometer rate of the MEMS configuration when it is enabled, else record.rate.hz. */
    private fun configuredRateHz(): Int =
        if (memsConfig[9].toInt() and 1 == 1) rateHz(memsConfig[6].toInt()) else settings.int("record.rate.hz")

    /**
     * The header [01, 06] (the characteristic's short id, as DeviceProtocol.parseSyncInfo skips it),
     * then first sample time, last sample time (both in ticks), position, size.
     */
    @Synchronized
    private fun syncInfo(): ByteArray {
        val now = clockMs()
        val header = byteArrayOf(1, 6)
        val recording = recordings.lastOrNull() ?: return header + ByteArray(24)
        return header + u64(ticks(recording.startMs)) + u64(ticks(recording.lastSampleMs(now))) + u32(0) + u32(recording.size(now))
    }

    /** Percent, less one per battery.drain.seconds of recording since power-on. */
    @Synchronized
    fun batteryLevel(): Int {
        val now = clockMs()
        val recordedMs = recordings.filter { it.startMs >= bootMs }.sumOf { it.durationMs(now) }
        val drained = recordedMs / (settings.long("battery.drain.seconds") * 1000)
        return (settings.int("$key.battery") - drained).toInt().coerceIn(0, 100)
    }

    private fun batteryMillivolts(level: Int) = 3300 + level * 9

    /**
     * Right percent, right flags, left percent, left flags, right mV, left mV. The peer's values
     * are 0xFF and 0 while the peer link is down. Flag bit 0: low battery (under 15 %).
     */
    private fun batteryValue(): ByteArray {
        val own = batteryLevel()
        val other = if (peerLinkUp()) peer.batteryLevel() else null
        val right = if (side == 'R') own else other
        val left = if (side == 'L') own else other
        fun level(value: Int?) = (value ?: 0xFF).toByte()
        fun flags(value: Int?) = (if (value != null && value < 15) 1 else 0).toByte()
        fun millivolts(value: Int?) = u16(value?.let(::batteryMillivolts) ?: 0)
        return byteArrayOf(level(right), flags(right), level(left), flags(left)) + millivolts(right) + millivolts(left)
    }

    override fun toString() = "SimModule($side, $mac)"

    private companion object {
        val RATES_HZ = listOf(1, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000)
    }
}

private class SimAdvertisement(
    override val identifier: String,
    override val name: String?,
    override val rssi: Int,
    override val txPower: Int?,
    override val manufacturerData: ManufacturerData?,
    private val serviceData: Map<Uuid, ByteArray>,
) : Advertisement {
    override fun serviceData(uuid: Uuid): ByteArray? = serviceData[uuid]
    override fun toString() = "Advertisement(name=$name, identifier=$identifier, rssi=$rssi, txPower=$txPower, $manufacturerData)"
}
