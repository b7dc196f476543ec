// Stand-in for Kable's (com.juul.kable) Advertisement, ManufacturerData and the Uuid.service(name)
// helper that names Bluetooth SIG services.
package com.juul.kable

import kotlin.uuid.Uuid

interface Advertisement {
    val identifier: Identifier
    val name: String?
    val rssi: Int
    val txPower: Int?
    val manufacturerData: ManufacturerData?

    /** Service data advertised under [uuid], or null. */
    fun serviceData(uuid: Uuid): ByteArray?
}

/** [code] is the company identifier; [data] the bytes after it. */
class ManufacturerData(val code: Int, val data: ByteArray) {
    override fun toString() = "ManufacturerData(code=$code, data=${data.joinToString("") { "%02x".format(it) }})"
}

private val SIG_SERVICES = mapOf(
    "generic_access" to 0x1800,
    "generic_attribute" to 0x1801,
    "device_information" to 0x180A,
    "heart_rate" to 0x180D,
    "battery_service" to 0x180F,
)

/**
 * The 128-bit UUID of a Bluetooth SIG service given by its GATT name ("battery_service") or a
 * 16/32-bit hex number ("180f").
 */
fun Uuid.Companion.service(name: String): Uuid {
    val short = SIG_SERVICES[name.lowercase()]
        ?: name.toIntOrNull(16)
        ?: throw IllegalArgumentException("Unknown Bluetooth service name: $name")
    return Uuid.parse("%08x-0000-1000-8000-00805f9b34fb".format(short))
}
