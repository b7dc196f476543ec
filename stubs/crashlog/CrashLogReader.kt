// Stand-in: Datadog NDK's crash handler, as its read task uses it: the directory the native crash
// log is written to, the last view event (from viewEventProvider) and crash log it read, and
// onReadCompleted (counts the reads).
package crashlog

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.persistence.Deserializer
import com.datadog.android.ndk.internal.NdkCrashLog
import com.google.gson.JsonObject
import java.io.File

class CrashLogReader(
    val crashDirectory: File,
    val internalLogger: InternalLogger,
    val viewEventProvider: () -> JsonObject?,
    val crashLogDeserializer: Deserializer<String, NdkCrashLog> = NdkCrashLogDeserializer(internalLogger),
) {
    var lastViewEvent: JsonObject? = null
    var lastCrashLog: NdkCrashLog? = null
    var readsCompleted = 0
        private set

    fun onReadCompleted() {
        readsCompleted++
    }
}
