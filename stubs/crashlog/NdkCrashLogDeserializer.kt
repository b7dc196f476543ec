// Stand-in: Datadog NDK's crash log deserializer: an NdkCrashLog from the JSON the native handler
// writes, or null (logged) where the JSON is not one.
package crashlog

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.persistence.Deserializer
import com.datadog.android.ndk.internal.NdkCrashLog
import com.google.gson.JsonParser

class NdkCrashLogDeserializer(private val internalLogger: InternalLogger) : Deserializer<String, NdkCrashLog> {
    override fun deserialize(model: String): NdkCrashLog? = try {
        val json = JsonParser.parseString(model).asJsonObject
        NdkCrashLog(
            json.get("signal").asInt,
            json.get("timestamp").asLong,
            json.get("signal_name").asString,
            json.get("message").asString,
            json.get("stacktrace").asString,
        )
    } catch (e: RuntimeException) {
        internalLogger.log(InternalLogger.Level.ERROR, InternalLogger.Target.MAINTAINER, { "Error while trying to deserialize the NDK Crash info: $model" }, e)
        null
    }
}
