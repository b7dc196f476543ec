/*
 * Reads the current device side's name in upper case, stores it, and, when logging is on, logs it
 * in the background with the timeout and connector.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlin.time.Clock

internal class DeviceSideNameCollector(
    private val timeoutMs: Long,
    private val connector: SideConnector
) {
    private lateinit var name: String

    suspend fun collect() {
        var deviceSideName = currentDeviceSide()
            .name
            .uppercase()
        name = deviceSideName
        val level = Logger2
            .sinks
            .isNotEmpty() && Logger2.level.value >= 2
        if (level) {
            val now = Clock.System.now()
            Logger2.scope.launch {
                // Reads the field when it runs, so a later collect can change what is logged.
                logDeviceSideName(
                    now = now,
                    timeoutMs = timeoutMs,
                    name = name,
                    connector = connector
                )
            }
        }
    }
}
