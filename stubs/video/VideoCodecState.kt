// Stand-in: CameraX's EncoderImpl as TaggedWrapper reads it: its clock, its executor and its
// error report (the errors it was told).
package video

import java.util.concurrent.Executor

open class VideoCodecState(@JvmField val encoderExecutor: Executor, @JvmField val timeProvider: TimeProvider) {
    val errors = ArrayList<String>()

    fun reportError(message: String, cause: Throwable?, code: Int) {
        errors.add("$code: $message" + (cause?.let { " ($it)" } ?: ""))
    }

    fun interface TimeProvider {
        fun uptimeUs(): Long
    }
}
