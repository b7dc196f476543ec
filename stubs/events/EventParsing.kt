// Stand-in: Amplitude's JSONArray.toEvents (JSONUtil), in analytics-core (served).
package events

import com.amplitude.core.events.BaseEvent
import com.amplitude.core.utilities.toEvents
import org.json.JSONArray

object EventParsing {
    @JvmStatic
    fun toEvents(array: JSONArray): List<BaseEvent> = array.toEvents()
}
