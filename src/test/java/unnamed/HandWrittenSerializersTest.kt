/*
 * Compares the hand-written serializers with the generated ones. Encoding an ActivityCreateRequest
 * must give the same JSON as ActivityCreateRequest.serializer() and must decode back to an equal
 * object. Elements may come in any order, with absent optional ones taking their defaults, and a
 * missing required element throws MissingFieldException.
 */
package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The cloud API's hand-written serializers read and write what the plugin's serializers do. */
class HandWrittenSerializersTest {
    /**
     * The default Json instance has encodeDefaults off, so properties still at their default value
     * are left out of the output, and both serializers must agree on that.
     */
    private val json = Json

    @Test
    fun aRequestRoundTripsAndItsDefaultsAreLeftOutAsThePluginDoes() {
        val chunk = ActivityChunk(1L, "UTC", "D1", null, BufferContainer(data = "AQID"))
        val request = ActivityCreateRequest("a1", chunks = listOf(chunk), code = "c", end = "e", start = "s", tz = "UTC")
        val written = json.encodeToString(ActivityCreateRequestSerializer, request)
        assertEquals(json.encodeToString(ActivityCreateRequest.serializer(), request), written)
        assertEquals(request, json.decodeFromString(ActivityCreateRequestSerializer, written))
        // Elements in another order, the optional ones absent: their defaults.
        val scan = json.decodeFromString(UserScanRequestSerializer, """{"tz":"UTC","timestamp":"t","code":"c"}""")
        assertEquals(UserScanRequest(code = "c", timestamp = "t", tz = "UTC"), scan)
    }

    @Test
    fun aMissingRequiredElementIsRefused() {
        assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(AuthenticationRequestSerializer, """{"apikey":"k"}""")
        }
    }
}
