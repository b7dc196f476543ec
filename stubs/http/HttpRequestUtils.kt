// Stands in for Amplitude's JSON helper under the name this build gives it: a map as a JSON
// object, collections as arrays.
package http

import org.json.JSONObject

object HttpRequestUtils {
    @JvmStatic
    fun toJson(map: Map<String, Any?>): JSONObject = JSONObject(map)
}
