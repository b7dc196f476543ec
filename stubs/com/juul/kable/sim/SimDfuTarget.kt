// Part of the stand-in for the insole hardware behind Kable (see InsoleSimulator): a module's
// Nordic Secure DFU target (service fe59). Control point requests (8ec90001) are answered as
// notifications [0x60, opcode, result, ...]: 02 set PRN; 06 select [type] -> max object size u32,
// offset u32, CRC-32 u32 of what that type has received; 01 create [type, size u32]; 03 checksum
// -> offset u32, CRC-32 u32; 04 execute. Type 1 is the init packet (command object), type 2 the
// image (data objects), written to the data characteristic (8ec90002). When the last data object
// is executed and the image has the size the init packet names, the module installs the firmware
// version the init packet names (the zip cloud/FirmwareStore builds: a JSON init packet).
package com.juul.kable.sim

import com.juul.kable.sim.SimProtocol.u32
import java.util.zip.CRC32

class SimDfuTarget(private val install: (version: String) -> Unit) {
    private class Received {
        val bytes = java.io.ByteArrayOutputStream()
        var objectEnd = 0
        fun crc() = CRC32().apply { update(bytes.toByteArray()) }.value
    }

    private val received = mapOf(TYPE_COMMAND to Received(), TYPE_DATA to Received())
    private var current = TYPE_COMMAND

    @Synchronized
    fun control(request: ByteArray): ByteArray {
        val op = request.firstOrNull()?.toInt()?.and(0xFF) ?: 0
        fun answer(result: Int, body: ByteArray = ByteArray(0)) = byteArrayOf(RESPONSE.toByte(), op.toByte(), result.toByte()) + body
        return when (op) {
            OP_SET_PRN -> answer(SUCCESS)
            OP_SELECT -> {
                val target = received[request.getOrNull(1)?.toInt()] ?: return answer(INVALID_OBJECT)
                current = request[1].toInt()
                answer(SUCCESS, u32(MAX_OBJECT_SIZE.toLong()) + u32(target.bytes.size().toLong()) + u32(target.crc()))
            }
            OP_CREATE -> {
                val type = request.getOrNull(1)?.toInt()
                val target = received[type] ?: return answer(INVALID_OBJECT)
                if (request.size < 6) return answer(INVALID_PARAMETER)
                val size = SimProtocol.readLE(request, 2..5).toInt()
                if (size > MAX_OBJECT_SIZE) return answer(INSUFFICIENT_RESOURCES)
                // A new init packet starts a new update.
                if (type == TYPE_COMMAND) received.values.forEach { it.bytes.reset(); it.objectEnd = 0 }
                current = type!!
                target.objectEnd = target.bytes.size() + size
                answer(SUCCESS)
            }
            OP_CHECKSUM -> received.getValue(current).let { answer(SUCCESS, u32(it.bytes.size().toLong()) + u32(it.crc())) }
            OP_EXECUTE -> {
                val target = received.getValue(current)
                if (target.bytes.size() != target.objectEnd) return answer(OPERATION_NOT_PERMITTED)
                if (current == TYPE_DATA) installIfComplete()
                answer(SUCCESS)
            }
            else -> answer(OP_CODE_NOT_SUPPORTED)
        }
    }

    @Synchronized
    fun data(bytes: ByteArray) {
        received.getValue(current).bytes.write(bytes)
    }

    private fun installIfComplete() {
        val initPacket = received.getValue(TYPE_COMMAND).bytes.toString(Charsets.UTF_8)
        val size = SIZE.find(initPacket)?.groupValues?.get(1)?.toInt() ?: return
        val version = VERSION.find(initPacket)?.groupValues?.get(1) ?: return
        if (received.getValue(TYPE_DATA).bytes.size() == size) install(version)
    }

    private companion object {
        const val OP_CREATE = 0x01
        const val OP_SET_PRN = 0x02
        const val OP_CHECKSUM = 0x03
        const val OP_EXECUTE = 0x04
        const val OP_SELECT = 0x06
        const val RESPONSE = 0x60
        const val OP_CODE_NOT_SUPPORTED = 0x02
        const val SUCCESS = 0x01
        const val INVALID_PARAMETER = 0x03
        const val INSUFFICIENT_RESOURCES = 0x04
        const val INVALID_OBJECT = 0x05
        const val OPERATION_NOT_PERMITTED = 0x08
        const val TYPE_COMMAND = 1
        const val TYPE_DATA = 2
        const val MAX_OBJECT_SIZE = 4096
        val SIZE = Regex("\"size\"\\s*:\\s*(\\d+)")
        val VERSION = Regex("\"version\"\\s*:\\s*\"([^\"]+)\"")
    }
}
