/*
 * Connects to one module through a ConnectionManager wrapped in AutoReconnectBackgroundManager;
 * its factory builds a BleConnection with a default config. The test then reads the serial number
 * and battery answers through handle(...).observeStatus(true), disconnects, and waits for the
 * Disconnected state.
 */
package unnamed

import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.connection.ConnectionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reconnect.AutoReconnectBackgroundManager

@RunWith(RobolectricTestRunner::class)
class BleConnectionTest {
    @Test
    fun connectsToTheRightModuleReadsItAndDisconnects() = runBlocking {
        val right = ModuleDescriptor(macAddress = "D4:2A:11:00:00:01", serialNumber = null)
        val module = AutoReconnectBackgroundManager(
            ConnectionManager(right, ManualDisconnectMarker) { BleConnection(it, connectionConfig { }, {}) }
        )

        // The assertion below expects Connected as soon as connect returns. The 20 s timeout fails
        // the test instead of letting it hang.
        withTimeout(20_000) { module.connect() }
        assertEquals(ConnectionState.Connected, module.getLastConnectionState())
        assertEquals("ZT01-BAAIx-24120001", module.handle(SerialNumberRequest).observeStatus(true).first().decodeToString())
        val battery = module.handle(BatteryLevelRequest).observeStatus(true).first()
        // Only bytes 0 and 2 are checked, as the two levels. Byte.toInt is signed, so these
        // comparisons work only for values below 128.
        assertEquals(listOf(87, 82), listOf(battery[0].toInt(), battery[2].toInt()))

        module.disconnect()
        // The Kable states of the disconnect may still be mapped after it returns.
        withTimeout(5_000) { while (module.getLastConnectionState() !is ConnectionState.Disconnected) delay(20) }
    }
}
