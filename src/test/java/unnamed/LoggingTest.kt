/*
 * Starts the host, which installs the Datadog sink, registers the default redactors, and checks
 * what reaches the sink's log tag at each level. Only lines at or above the set level pass, each
 * line gets a time stamp, and addresses, serials, keys, tokens, URLs, mail addresses, token-like
 * strings and UUIDs are replaced. The test also checks the meta tag's severity mark, two log-line
 * builders launched on Logger.scope, and the MAC masker and the hex-dump redactor on their own.
 */
package unnamed

import com.elribex.app.Host
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggingTest {
    /**
     * Called after logging and before each read of ShadowLog: joining an empty job on Logger.scope
     * waits for the queued log work.
     */
    private fun drain() = runBlocking { Logger.scope.launch { }.join() }

    private fun datadogLines() = ShadowLog.getLogsForTag("examplecorp-sdk-logger").map { it.type to it.msg }

    @Test
    fun sdkLogLinesReachTheDatadogSinkByLevelAndRedacted() {
        Host.start()
        drain()
        assertEquals(listOf("DatadogLogger"), Logger.sinks.map { it.javaClass.simpleName })
        // Dalbevio.initialize hands the logger its redactors (DeviceStrategies' list) the same way.
        SdkProfiles.DEFAULTS.forEach { runBlocking { addPeerConnection(it) } }

        // At InfoLevel the debug, trace and dev lines are dropped, which leaves four lines. The
        // numbers are android.util.Log priorities (4 info, 5 warn, 6 error), and the severe line
        // is written at 6, like error.
        Logger.level = InfoLevel
        Logger.debug { "debug line" }
        Logger.info { "device AA:BB:CC:DD:EE:FF serial ZT100-BAXIL-0042 api_key=abc123" }
        Logger.warning { "Authorization: Bearer eyJ0.abc password=hunter2" }
        Logger.error { "error line https://cloud.example/put/a1?sig=x ann@example.com eyJhbGciOi.eyJzdWIiOiIx.c2lnbmF0dXJl 6d0af1ef-d8e5-4a34-a5c5-77d218dc9661" }
        Logger.trace { "data 0A:1B:2C:3D (4 Bytes)" }
        Logger.log(SevereLevel) { "severe line" }
        Logger.log(DevLevel) { "dev line" }
        drain()
        val stamp = Regex("""\[\d{2}:\d{2}:\d{2}\.\d{3}] """)
        val lines = datadogLines()
        assertEquals(4, lines.size)
        // matchesAt with index 0 requires the stamp at the very start of every line; the stamp is
        // stripped before the text is compared.
        assertTrue(lines.all { stamp.matchesAt(it.second, 0) })
        assertEquals(
            listOf(
                4 to "device AA:**:**:**:EE:FF serial [SERIAL-REDACTED] [API-KEY-REDACTED]",
                5 to "Authorization: [BEARER-REDACTED] password=[SECRET-REDACTED]",
                6 to "error line https://cloud.example/[URL-REDACTED] [ADDRESS-REDACTED] eyJh****dXJl [ID-REDACTED]",
                6 to "severe line",
            ),
            lines.map { it.first to it.second.replace(stamp, "") },
        )

        assertTrue(ShadowLog.getLogsForTag("examplecorp-sdk-logger.meta").last().msg.contains("severity=critical"))

        // DataLevel lets trace through, so the hex dump now reaches the sink, redacted, at debug
        // priority 3.
        Logger.level = DataLevel
        Logger.trace { "data 0A:1B:2C:3D (4 Bytes)" }
        drain()
        assertEquals(3 to "data [HEXDUMP-REDACTED]", datadogLines().last().let { it.first to it.second.replace(stamp, "") })
        // The severe and dev marks went with their own lines only.
        assertFalse(ShadowLog.getLogsForTag("examplecorp-sdk-logger.meta").last().msg.contains("critical"))

        // A log-line builder of the SDK, launched as its callers do.
        jobs.Builders.launch(Logger.scope, null, null, ReportAuthError(Logger.clock.now(), null, Exception("api_key=k1")), 3)
        drain()
        assertEquals(
            6 to "ZCloudTokenProvider: Unexpected error during authentication: [API-KEY-REDACTED]",
            datadogLines().last().let { it.first to it.second.replace(stamp, "") },
        )
        // UploadCompletedLogger is itself the coroutine block, and its line arrives at debug
        // priority 3.
        Logger.scope.launch(block = UploadCompletedLogger(Logger.clock.now(), com.dalbevio.sdk.api.UploadEvent.Completed("k1")))
        drain()
        assertEquals(
            3 to "ZCloud raw data sync SUCCESS: Upload completed, key=k1",
            datadogLines().last().let { it.first to it.second.replace(stamp, "") },
        )
    }

    @Test
    fun macAddressesKeepFirstAndLastOctetsUnlessSeparatorsMix() {
        val masker = MacAddressMasker()
        assertEquals("aa-**-**-**-ee-ff", masker.formatMessage(InfoLevel, "aa-bb-cc-dd-ee-ff"))
        // transform leaves a MAC address alone when its separators mix ':' and '-', and returns
        // the text unchanged.
        assertEquals("AA:BB-CC:DD:EE:FF", masker.transform(InfoLevel, "AA:BB-CC:DD:EE:FF"))
        // At DebugLevel the hex-dump redactor returns the line unchanged, unlike the trace line
        // that reached the sink at DataLevel above.
        assertEquals("0A:1B:2C:3D (4 Bytes)", HexDumpRedactor().formatMessage(DebugLevel, "0A:1B:2C:3D (4 Bytes)"))
    }
}
