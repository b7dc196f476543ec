/*
 * Turns a JSONObject into text, passing it together with NUL through s_2.C0.
 */
package app.diagnostics2

import Kb.s_2
import org.json.JSONObject

object JsonSanitizer : Function1<JSONObject, String> {
    override fun invoke(json: JSONObject): String =
        s_2.C0(json.toString(), "\u0000", "")
}
