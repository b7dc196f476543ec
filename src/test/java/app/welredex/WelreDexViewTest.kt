package app.welredex

import com.elribex.app.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelreDexViewTest {
    @Test
    fun playsTheCreatedViewThroughItsChannel() {
        val (_, dart) = Host.start()
        val params = mapOf("asset" to "https://media.invalid/intro.webm", "looping" to true)
        val created = dart.call("flutter/platform_views", "create", mapOf("id" to 3, "viewType" to "transparent_video_view", "params" to params))
        assertEquals(3, created.get("result"))

        val channel = "transparent_video_view_3"
        assertTrue(dart.call(channel, "play", null).isNull("result"))
        dart.play(sequenceOf("""{"wait": 1200}"""))
        assertEquals(Host.MEDIA_DURATION_MS, dart.call(channel, "getDuration", null).get("result"))
        assertEquals(1200, dart.call(channel, "getPosition", null).get("result"))
        assertTrue(dart.call(channel, "setLooping", mapOf("looping" to false)).has("result"))
        assertTrue(dart.call(channel, "pause", null).has("result"))
        dart.play(sequenceOf("""{"wait": 500}"""))
        assertEquals(1200, dart.call(channel, "getPosition", null).get("result"))
        assertTrue(dart.call(channel, "stop", null).has("result"))
        dart.play(sequenceOf("""{"wait": 100}"""))
        assertEquals(0, dart.call(channel, "getPosition", null).get("result"))
        assertTrue(dart.call(channel, "rewind", null).getBoolean("notImplemented"))
    }
}
