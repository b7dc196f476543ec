// Part of the stand-in for the insole hardware behind Kable (see InsoleSimulator): the setting
// that gives the simulated device its state. Read from a properties file named by the system
// property kable.sim.config (or the environment variable KABLE_SIM_CONFIG), then from system
// properties "kable.sim.<key>", which win. Every key has a default.
package com.juul.kable.sim

import java.io.File
import java.util.Properties

/**
 * Looks each key up in the loaded values, then in DEFAULTS; an unknown key throws in string, int,
 * long and bool, while optional gives null for it or for a blank value. load reads the properties
 * file first, then lets kable.sim.* system properties overwrite it.
 */
class SimSettings(private val values: Map<String, String>) {

    fun string(key: String): String = values[key] ?: DEFAULTS[key] ?: error("No simulator setting $key")
    /**
     * A value that starts with 0x is read as hex: "0x00A1B2C3" gives 10597059.
     */
    fun int(key: String): Int = string(key).trim().let { if (it.startsWith("0x")) it.drop(2).toInt(16) else it.toInt() }
    fun long(key: String): Long = string(key).trim().let { if (it.startsWith("0x")) it.drop(2).toLong(16) else it.toLong() }
    fun bool(key: String): Boolean = string(key).trim().toBoolean()
    fun optional(key: String): String? = (values[key] ?: DEFAULTS[key])?.takeIf { it.isNotBlank() }

    override fun toString() = "SimSettings(${DEFAULTS.keys.associateWith { values[it] ?: DEFAULTS[it] }})"

    companion object {
        const val CONFIG_PROPERTY = "kable.sim.config"
        const val CONFIG_ENV = "KABLE_SIM_CONFIG"
        const val PREFIX = "kable.sim."

        /** Keys and defaults; see the README's stand-in list. */
        val DEFAULTS: Map<String, String> = linkedMapOf(
            "serial" to "ZT01-BAAIx-24120001",
            "model" to "ZT-INSOLE",
            "hardware.revision" to "HW-2.1",
            "right.mac" to "D4:2A:11:00:00:01",
            "left.mac" to "D4:2A:11:00:00:02",
            "right.name" to "",
            "left.name" to "",
            "right.present" to "true",
            "left.present" to "true",
            "right.battery" to "87",
            "left.battery" to "82",
            "right.rssi" to "-55",
            "left.rssi" to "-58",
            "tx.power" to "-8",
            "right.hardware.id" to "0x00A1B2C3",
            "left.hardware.id" to "0x00A1B2C4",
            "mems.axis.config" to "0x00010203",
            "firmware" to "3.2.17",
            "firmware.board" to "BA",
            "firmware.branch" to "1",
            "firmware.protocol" to "4",
            "firmware.milestone" to "2",
            "bootloader" to "1.0.3",
            "manufacturer.id" to "0x0059",
            "peer.link" to "true",
            "scan.interval.ms" to "250",
            "battery.notify.ms" to "5000",
            "dfu.restart.ms" to "200",
            "battery.drain.seconds" to "600",
            "record.rate.hz" to "100",
            "record.sample.size" to "12",
            "record.seconds" to "10",
            "record.file" to "",
            "activity.id" to "1",
            "chunk.bytes" to "200",
            "mtu" to "247",
            "answer.delay.ms" to "15",
            "right.clock.offset.ms" to "0",
            "left.clock.offset.ms" to "1500",
        )

        fun load(): SimSettings {
            val values = LinkedHashMap<String, String>()
            val path = System.getProperty(CONFIG_PROPERTY) ?: System.getenv(CONFIG_ENV)
            if (!path.isNullOrBlank()) {
                val properties = Properties()
                File(path).reader().use(properties::load)
                properties.stringPropertyNames().forEach { values[it] = properties.getProperty(it) }
            }
            System.getProperties().stringPropertyNames()
                .filter { it.startsWith(PREFIX) && it != CONFIG_PROPERTY }
                .forEach { values[it.removePrefix(PREFIX)] = System.getProperty(it) }
            return SimSettings(values)
        }
    }
}
