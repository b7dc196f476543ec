/*
 * Builds one DEBUG log line: a bracketed timestamp, formatted with SdkLogger's time format and
 * offset, followed by the tagged message with the device's type. The interceptors may rewrite the
 * line before the writers receive it.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import androidx.camera.camera2.internal.F_2
import kotlin.time.Instant

/**
 * Logs a device cache check for a Bluetooth device
 */
internal class DeviceCacheLogger(
    private val timestamp: Instant,
    private val device: BluetoothDevice,
    private val name: String
) {

    fun log() {
        val builder = StringBuilder("[")
        F_2.z(timestamp, SdkLogger.timeFormat, SdkLogger.offset, builder, "] ")
        val message = "Checking device cache (type=" + device.type + ")"
        var line = builder.append(SdkLogger.tagged(name, message)).toString()
        val level = LogLevel.DEBUG
        // Interceptors run in list order, and each one receives the previous one's output. Every
        // writer then gets the final line at DEBUG level.
        for (interceptor in SdkLogger.interceptors) {
            line = interceptor.intercept(level, line)
        }
        for (writer in SdkLogger.writers) {
            writer.write(level, line)
        }
    }
}
