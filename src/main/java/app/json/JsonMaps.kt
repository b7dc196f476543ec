package app.json

import f8.n_2

object JsonMaps {

    /**
     * One instance is shared by every fromJson call.
     */
    private val gson = n_2()

    fun fromJson(json: String): Map<String, Any> {
        // The type comes from MapTypeToken().b, so keys are read as String.
        return gson.b(json, m8.a_2<Map<String, Any>>(MapTypeToken().b))
    }

    /** The name ChannelHandler reads it by (as json.JsonParser). */
    fun fromJson2(json: String): Map<String, Any> = gson.b(json, m8.a_2<Map<String, Any>>(MapTypeToken().b))

    /** The same map, for callers that name its type (AnalysisCommands). */
    @JvmName("fromJsonAs")
    fun <T : Map<String, Any>> fromJson(json: String): Map<String, Any> = fromJson2(json)
}
