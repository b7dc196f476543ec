/*
 * Checks, from the log lines under the Datadog tag, that the logger's set-up starts the SDK core
 * with consent granted. The set-up must also enable RUM at a session sample rate of 0 and register
 * the rum feature, whose session is then not tracked. A second RumFeature, sampled at 100, must
 * write a view event with its meta and upload it as one line holding the session id, the event and
 * the meta JSON.
 */
package unnamed

import app.rum.event.ViewEventMeta
import com.datadog.android.rum.internal.RumFeature
import com.datadog.android.rum.model.ViewEvent
import com.elribex.app.Host
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** RUM as DatadogLogger's set-up starts it: the SDK core, the RUM feature and its session. */
@RunWith(RobolectricTestRunner::class)
class RumStartTest {
    private fun datadogLines() = ShadowLog.getLogsForTag("Datadog").map { it.msg }

    /**
     * Starts the host, logs a line and waits on Logger.scope before it returns the core, so the
     * set-up's lines are in ShadowLog before the checks read them.
     */
    private fun started(): i4.b_2.Core {
        Host.start()
        Logger.info { "first line" }
        runBlocking { Logger.scope.launch { }.join() }
        return i4.b_2.core
    }

    @Test
    fun theLoggersSetUpStartsRumWhoseSessionItSamplesOut() {
        val core = started()
        val lines = datadogLines()
        assertTrue(lines.any { it.startsWith("initialized: ") && it.endsWith(" consent=GRANTED uploadPeriodMs=500") })
        assertTrue("RUM enabled: sessionSampleRate=0.0" in lines)
        assertTrue("feature registered: rum" in lines)
        val rum = core.n("rum") as RumFeature
        assertSame(core, rum.anonymousIdentifierManager.sdkCore)
        assertTrue("[USER] RUM session ${rum.sessionId} (user) is not tracked: session sample rate 0.0" in lines)
    }

    @Test
    fun aTrackedSessionsViewIsWrittenThroughTheMapperAndUploaded() {
        val core = started()
        val rum = RumFeature(core, RumFeature.Configuration(100f))
        val view = ViewEvent(ViewEvent.View("v1", "com.elribex.app.MainActivity"), 1)
        rum.write(view, ViewEventMeta("v1", 1, null))
        val deadline = System.currentTimeMillis() + 3000
        // The upload line appears outside the test thread's control, so the test polls for up to 3
        // s before it requires exactly one such line.
        while (datadogLines().none { it.startsWith("upload rum:") } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(
            """upload rum: session=${rum.sessionId} $view meta={"viewId":"v1","documentVersion":1,"hasAccessibility":null}""",
            datadogLines().single { it.startsWith("upload rum:") },
        )
    }
}
