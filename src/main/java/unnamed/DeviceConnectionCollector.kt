/*
 * Reacts to each connection state of one device: it caches the device's module identifier on the
 * first call, logs the state with that identifier in the background when logging is on, then
 * registers the device with the registrar on Connected and unregisters it on Disconnected. Other
 * states change no registration.
 */
package unnamed

import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.Device
import kotlinx.coroutines.launch
import kotlin.time.Clock

internal class DeviceConnectionCollector(
    private val device: Device,
    private val registrar: Registrar
) {
    /** As the device's connection-state collector builds it, with a holder of the last state (unused). */
    @Suppress("UNUSED_PARAMETER")
    constructor(last: kotlin.jvm.internal.w_2, device: Device, registrar: Registrar) : this(device, registrar)

    private var previousId: String? = null

    suspend fun collect(
        connectionState: ConnectionState
    ) {
        var previousId = this.previousId
        // The descriptor is read once; later calls reuse the cached identifier.
        if (previousId == null) {
            previousId = device
                .getModuleDescriptor()
                .identifier
            this.previousId = previousId
        }
        this.previousId = previousId
        // Skips building the timestamp and launching when no sink exists or the level value is
        // below 2.
        val level = Logger2
            .sinks
            .isNotEmpty() && Logger2.level.value >= 2
        if (level) {
            val now = Clock.System.now()
            Logger2.scope.launch {
                logConnectionState(
                    now = now,
                    state = connectionState,
                    previousId = this@DeviceConnectionCollector.previousId
                )
            }
        }
        if (connectionState == ConnectionState.Connected) {
            registrar.register(
                device = device
            )
        } else {
            if (connectionState is ConnectionState.Disconnected) {
                registrar.unregister(
                    device = device
                )
            }
        }
    }
}
