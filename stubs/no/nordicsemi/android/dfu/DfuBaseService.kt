// Stand-in for Nordic's Android DFU library (no.nordicsemi.android.dfu): DfuBaseService, the
// service an app subclasses (and declares in its manifest) to run a Secure DFU. It reads the zip
// (manifest.json naming the init packet and the application image), connects to the device by its
// address through Kable (here the simulated insole, com.juul.kable.sim), and sends the init packet
// as a command object and the image as data objects over the Secure DFU service (fe59: control
// point 8ec90001, data 8ec90002): select, create, write, checksum (CRC-32), execute. It reports
// connecting, connected, starting, progress, validating, disconnected and completed, or an error,
// to DfuServiceListenerHelper's listeners under the device address.
package no.nordicsemi.android.dfu

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.juul.kable.NotConnectedException
import com.juul.kable.Peripheral
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import java.io.File
import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.ZipFile
import kotlin.uuid.Uuid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Unlike Nordic's DfuBaseService, which also runs legacy DFU and can send a softdevice or
 * bootloader as well as plain hex or bin files, this stub only does Secure DFU of the application
 * image named in a zip's manifest, and it shows no foreground notification: getNotificationTarget
 * is never called.
 */
abstract class DfuBaseService : Service() {
    /** The activity a foreground notification would open. */
    protected abstract fun getNotificationTarget(): Class<out Activity>

    /** When true, each step of the protocol is written to logcat. */
    protected open fun isDebug(): Boolean = false

    override fun onBind(intent: Intent?): IBinder? = null

    private class RemoteError(val code: Int, message: String) : IOException(message)
    private class FileError(val code: Int, message: String) : IOException(message)

    private fun debug(message: String) {
        if (isDebug()) Log.d(TAG, message)
    }

    private fun run(intent: Intent, controller: DfuServiceController) {
        val address = intent.getStringExtra(DfuServiceInitiator.EXTRA_DEVICE_ADDRESS)!!
        try {
            runBlocking { upload(intent, address, controller) }
        } catch (e: FileError) {
            controller.end { onError(address, e.code, ERROR_TYPE_OTHER, e.message ?: "") }
        } catch (e: RemoteError) {
            controller.end { onError(address, ERROR_REMOTE_MASK or e.code, ERROR_TYPE_DFU_REMOTE, e.message ?: "") }
        } catch (e: Exception) {
            controller.end { onError(address, ERROR_DEVICE_DISCONNECTED, ERROR_TYPE_COMMUNICATION_STATE, e.message ?: e.toString()) }
        } finally {
            onDestroy()
        }
    }

    private suspend fun upload(intent: Intent, address: String, controller: DfuServiceController) {
        val (initPacket, image) = readZip(intent.getStringExtra(DfuServiceInitiator.EXTRA_FILE_PATH))
        val retries = intent.getIntExtra(DfuServiceInitiator.EXTRA_RETRIES, 0)
        val chunk = intent.getIntExtra(DfuServiceInitiator.EXTRA_MTU, 23) - 3
        controller.report { onDeviceConnecting(address) }
        val peripheral = Peripheral(address)
        try {
            var attempt = 0
            while (true) {
                try {
                    peripheral.connect()
                    break
                } catch (e: NotConnectedException) {
                    if (attempt++ >= retries) throw e
                    debug("Connection to $address failed, retry $attempt of $retries")
                }
            }
            controller.report { onDeviceConnected(address) }
            controller.report { onDfuProcessStarting(address) }
            coroutineScope {
                val responses = Channel<ByteArray>(Channel.UNLIMITED)
                val subscribed = CompletableDeferred<Unit>()
                val observer = launch {
                    peripheral.observe(CONTROL_POINT) { subscribed.complete(Unit) }.collect { responses.send(it) }
                }
                subscribed.await()

                suspend fun request(vararg bytes: Int): ByteArray {
                    debug("Control point <- ${bytes.joinToString { "%02x".format(it) }}")
                    peripheral.write(CONTROL_POINT, ByteArray(bytes.size) { bytes[it].toByte() }, WriteType.WithResponse)
                    val answer = withTimeout(RESPONSE_TIMEOUT_MS) { responses.receive() }
                    if (answer.size < 3 || answer[0] != RESPONSE.toByte() || answer[1] != bytes[0].toByte()) {
                        throw IOException("Unexpected response to opcode ${bytes[0]}")
                    }
                    if (answer[2].toInt() != SUCCESS) {
                        throw RemoteError(answer[2].toInt() and 0xFF, "Remote DFU error ${answer[2]} on opcode ${bytes[0]}")
                    }
                    return answer
                }

                /** Sends [bytes] as objects of [type]; false when aborted on the way. */
                suspend fun sendObjects(type: Int, bytes: ByteArray, sent: (Int) -> Unit): Boolean {
                    val maxSize = readLE(request(OP_SELECT, type), 3).toInt()
                    val crc = CRC32()
                    var offset = 0
                    while (offset < bytes.size) {
                        val size = minOf(maxSize, bytes.size - offset)
                        request(OP_CREATE, type, size and 0xFF, (size shr 8) and 0xFF, (size shr 16) and 0xFF, size ushr 24)
                        for (start in offset until offset + size step chunk) {
                            if (controller.isAborted) return false
                            val end = minOf(start + chunk, offset + size)
                            peripheral.write(DATA_POINT, bytes.copyOfRange(start, end), WriteType.WithoutResponse)
                            crc.update(bytes, start, end - start)
                            sent(end)
                        }
                        offset += size
                        val checksum = request(OP_CHECKSUM)
                        if (readLE(checksum, 3) != offset.toLong() || readLE(checksum, 7) != crc.value) {
                            throw RemoteError(ERROR_CRC, "Checksum mismatch at offset $offset")
                        }
                        if (type == TYPE_DATA && offset == bytes.size) controller.report { onFirmwareValidating(address) }
                        request(OP_EXECUTE)
                    }
                    return true
                }

                request(OP_SET_PRN, 0, 0)
                var percent = -1
                val done = sendObjects(TYPE_COMMAND, initPacket) {} &&
                    sendObjects(TYPE_DATA, image) { sent ->
                        val now = (sent * 100L / image.size).toInt()
                        if (now != percent) {
                            percent = now
                            controller.report { onProgressChanged(address, now, 0f, 0f, 1, 1) }
                        }
                    }
                observer.cancel()
                peripheral.disconnect()
                // When the upload was aborted, nothing is reported to the listeners here, whereas
                // the library reports onDfuAborted.
                if (done) {
                    // The device resets into its new firmware and the link drops.
                    controller.report { onDeviceDisconnected(address) }
                    controller.end { onDfuCompleted(address) }
                }
            }
        } finally {
            peripheral.close()
        }
    }

    private fun readZip(path: String?): Pair<ByteArray, ByteArray> {
        if (path == null || !File(path).isFile) throw FileError(ERROR_FILE_NOT_FOUND, "Firmware file not found: $path")
        try {
            ZipFile(path).use { zip ->
                fun entry(name: String) = zip.getEntry(name)?.let { zip.getInputStream(it).use { s -> s.readBytes() } }
                    ?: throw FileError(ERROR_FILE_INVALID, "No $name in $path")
                val manifest = Json.parseToJsonElement(entry("manifest.json").decodeToString()).jsonObject
                val application = manifest["manifest"]?.jsonObject?.get("application")?.jsonObject
                    ?: throw FileError(ERROR_FILE_INVALID, "No application in the manifest of $path")
                return entry(application["dat_file"]!!.jsonPrimitive.content) to
                    entry(application["bin_file"]!!.jsonPrimitive.content)
            }
        } catch (e: FileError) {
            throw e
        } catch (e: Exception) {
            throw FileError(ERROR_FILE_INVALID, "Not a DFU package: $path ($e)")
        }
    }

    private fun readLE(bytes: ByteArray, from: Int): Long =
        (3 downTo 0).fold(0L) { acc, i -> (acc shl 8) or (bytes[from + i].toLong() and 0xFF) }

    companion object {
        private const val TAG = "DfuBaseService"
        private const val RESPONSE_TIMEOUT_MS = 10_000L
        private val SECURE_DFU = Uuid.parse("0000fe59-0000-1000-8000-00805f9b34fb")
        private val CONTROL_POINT = characteristicOf(SECURE_DFU, Uuid.parse("8ec90001-f315-4f60-9fb8-838830daea50"))
        private val DATA_POINT = characteristicOf(SECURE_DFU, Uuid.parse("8ec90002-f315-4f60-9fb8-838830daea50"))

        private const val OP_CREATE = 0x01
        private const val OP_SET_PRN = 0x02
        private const val OP_CHECKSUM = 0x03
        private const val OP_EXECUTE = 0x04
        private const val OP_SELECT = 0x06
        private const val RESPONSE = 0x60
        private const val SUCCESS = 0x01
        private const val TYPE_COMMAND = 0x01
        private const val TYPE_DATA = 0x02
        private const val ERROR_CRC = 0x0B

        const val ERROR_MASK = 0x1000
        const val ERROR_DEVICE_DISCONNECTED = ERROR_MASK or 0x00
        const val ERROR_FILE_NOT_FOUND = ERROR_MASK or 0x01
        const val ERROR_FILE_INVALID = ERROR_MASK or 0x03
        const val ERROR_REMOTE_MASK = 0x2000
        const val ERROR_TYPE_OTHER = 0
        const val ERROR_TYPE_COMMUNICATION_STATE = 1
        const val ERROR_TYPE_DFU_REMOTE = 3

        /** What Android does for a started service: creates it on the app's context, then it works on a thread of its own. */
        internal fun launch(context: Context, service: Class<out DfuBaseService>, intent: Intent, controller: DfuServiceController) {
            // In the library, Android creates the service from the start request
            // DfuServiceInitiator makes and calls its lifecycle methods. This stub instead builds
            // it through its no-argument constructor, calls attachBaseContext and onCreate itself,
            // and runs the upload on a plain thread, which calls onDestroy when done.
            val instance = service.getDeclaredConstructor().newInstance()
            instance.attachBaseContext(context.applicationContext ?: context)
            instance.onCreate()
            Thread({ instance.run(intent, controller) }, "DfuBaseService-${controller.hashCode()}").start()
        }
    }
}
