// Stand-in for the insole hardware that Kable would reach over Bluetooth: a right and a left
// module (SimModule) advertising as "ZT..." with the manufacturer data the app decodes, serving
// the GATT services of unnamed/BleService and answering the commands of unnamed/CommandSender.
// Their state comes from SimSettings (system property kable.sim.config or kable.sim.<key>).
// The Kable stand-in (Scanner, BluetoothDeviceAndroidPeripheral) reaches the modules through here.
package com.juul.kable.sim

import com.juul.kable.Advertisement
import com.juul.kable.logs.Logging
import com.juul.kable.macKey
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object InsoleSimulator {
    @Volatile
    private var current: List<SimModule>? = null

    /** Both modules, right first; built from the settings on first use. */
    val modules: List<SimModule>
        get() = current ?: synchronized(this) { current ?: build(SimSettings.load()).also { current = it } }

    val right: SimModule get() = modules[0]
    val left: SimModule get() = modules[1]

    /** The module whose address now is [identifier] (case and separators ignored; see SimModule.dfuMode). */
    fun find(identifier: String): SimModule? = modules.firstOrNull { macKey(it.address) == macKey(identifier) }

    /** Powers the modules off and builds them again from [settings] (for a test or a new run). */
    fun reset(settings: SimSettings = SimSettings.load()) {
        synchronized(this) {
            current?.forEach { it.shutdown() }
            current = build(settings)
        }
    }

    private fun build(settings: SimSettings): List<SimModule> {
        val bootMs = System.currentTimeMillis()
        val right = SimModule('R', settings, bootMs)
        val left = SimModule('L', settings, bootMs)
        right.peer = left
        left.peer = right
        return listOf(right, left)
    }

    /** One scan: each module in range advertises every scan.interval.ms (four times slower in low power). */
    fun advertisements(lowLatency: Boolean, logging: Logging): Flow<Advertisement> = flow {
        var round = 0
        logging.event { "Scan started" }
        while (true) {
            val modules = modules
            for (module in modules) {
                if (module.present) emit(module.advertisement(round))
            }
            round++
            val interval = modules.first().settings.long("scan.interval.ms")
            delay(if (lowLatency) interval else interval * 4)
        }
    }
}
