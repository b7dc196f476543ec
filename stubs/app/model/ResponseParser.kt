// Stand-in: Firebase transport's CCT LogResponse parser: reads the JSON answer of an upload for
// the wait before the next request (0 when it gives none).
package app.model

import java.io.BufferedReader
import org.json.JSONObject

object ResponseParser {
    class Parsed(val nextRequestWaitMillis: Long)

    @JvmStatic
    fun parse(reader: BufferedReader): Parsed = Parsed(JSONObject(reader.readText()).optLong("nextRequestWaitMillis", 0L))
}
