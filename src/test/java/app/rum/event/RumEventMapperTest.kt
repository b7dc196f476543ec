package app.rum.event

import app.threading.RecordingLogger
import com.datadog.android.api.InternalLogger.Level
import com.datadog.android.event.EventMapper
import com.datadog.android.rum.model.ActionEvent
import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.ViewEvent
import com.datadog.android.telemetry.model.TelemetryDebugEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class RumEventMapperTest {
    private val logger = RecordingLogger()
    private val keep = object : EventMapper<Any> { override fun map(event: Any) = event }
    private val drop = object : EventMapper<Any> { override fun map(event: Any): Any? = null }
    private val copy = object : EventMapper<Any> {
        override fun map(event: Any): Any = when (event) {
            is ViewEvent -> event.copy()
            is ActionEvent -> event.copy()
            else -> event
        }
    }

    private fun mapper(view: EventMapper<Any> = keep, error: EventMapper<Any> = keep, action: EventMapper<Any> = keep) =
        RumEventMapper(view, error, keep, action, keep, keep, keep, logger)

    private val view = ViewEvent(ViewEvent.View("v1", "MainActivity"), 1)

    @Test
    fun aCrashIsKeptWhenItsMapperDropsItAndOtherErrorsAreDropped() {
        val crash = ErrorEvent("v1", ErrorEvent.Error("boom", true))
        val error = ErrorEvent("v1", ErrorEvent.Error("oops", false))
        val unknown = ErrorEvent("v1", ErrorEvent.Error("?", null))
        assertSame(crash, mapper(error = drop).map(crash))
        assertEquals(Level.WARN, logger.lines.single().level)
        assertNull(mapper(error = drop).map(error))
        assertNull(mapper(error = drop).map(unknown))
        assertEquals(listOf(Level.INFO, Level.INFO), logger.lines.drop(1).map { it.level })
    }

    @Test
    fun aViewIsAlwaysTheSameInstanceAndAChangedEventIsDropped() {
        assertSame(view, mapper(view = drop).map(view))
        assertSame(view, mapper(view = copy).map(view))
        assertEquals(listOf(Level.ERROR, Level.ERROR), logger.lines.map { it.level })
        assertNull(mapper(action = copy).map(ActionEvent("v1")))
        assertEquals("RumEventMapper: was changed by the RumEventMapper (ActionEvent)", logger.lines.last().message)
    }

    @Test
    fun telemetryPassesUnmappedAndAnUnsupportedEventIsKeptWithAWarning() {
        val debug = TelemetryDebugEvent("d")
        assertSame(debug, mapper().map(debug))
        assertEquals(0, logger.lines.size)
        assertEquals("other", mapper().map("other"))
        assertEquals("RumEventMapper: is not supported by the RumEventMapper (String)", logger.lines.single().message)
    }
}
