package unnamed

import com.dalbevio.sdk.core.GenericModuleData
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.DalbevioException
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Base of the user-info values (Age, BodyHeight, BodyWeight, SoleSize, EmptySizeObjects) and of
 * the cache keys (Sided, GlobalType). Its companion holds the SDK's byte and hex helpers, which
 * Java calls as statics.
 */
public abstract class SensorPayloadCodec {
    public companion object {
        /** MessageSource.awaitFirst in the static form its Java frame, SuspendCallContinuation, resumes it by. */
        @JvmStatic
        public suspend fun awaitFirst(source: MessageSource, type: KClass<*>, mapper: (Any?) -> Any?): Any = source.awaitFirst(type, mapper)

        /** Six two-digit hex octets split by colons, as toHexString writes them. */
        private val MAC_ADDRESS_PATTERN = Regex("^[0-9A-Fa-f]{2}(:[0-9A-Fa-f]{2}){5}$")

        /** Upper-case hex of each byte, joined by [separator]: 0A 1B give "0A:1B". */
        @JvmStatic
        public fun toHexString(bytes: ByteArray, separator: String = ":"): String =
            bytes.joinToString(separator) { String.format("%02X", it.toInt() and 0xFF) }

        /**
         * The form Java callers use: a null separator and a mask naming the defaulted arguments
         * (bit 1: separator), as a compiled default call passes them.
         */
        @JvmStatic
        public fun toHexString(bytes: ByteArray, separator: String?, mask: Int): String =
            toHexString(bytes, if (mask and 2 != 0 || separator == null) ":" else separator)

        /** Hex pairs to bytes; anything that is not a hex digit (separators, spaces) is skipped. */
        @JvmStatic
        public fun parseHexBytes(hexString: String): ByteArray {
            val digits = hexString.filter { Character.digit(it, 16) >= 0 }
            require(digits.length % 2 == 0) { "Hex string must have an even number of digits" }
            return ByteArray(digits.length / 2) { i -> digits.substring(2 * i, 2 * i + 2).toInt(16).toByte() }
        }

        @JvmStatic
        public fun isValidMacAddress(macAddress: String): Boolean = MAC_ADDRESS_PATTERN.matches(macAddress)

        /** Writes [value] little-endian into the indexes of [range], low byte first. */
        @JvmStatic
        public fun putInt32LE(bytes: ByteArray, value: Int, range: IntRange) {
            for ((shift, index) in range.withIndex()) {
                bytes[index] = (value shr (8 * shift) and 0xFF).toByte()
            }
        }

        /** Writes [value] little-endian into the indexes of [range], low byte first. */
        @JvmStatic
        public fun putInt64LE(bytes: ByteArray, value: Long, range: IntRange) {
            for ((shift, index) in range.withIndex()) {
                bytes[index] = (value shr (8 * shift) and 0xFF).toByte()
            }
        }

        /** Element-wise equality that compares arrays by content. */
        @JvmStatic
        public fun deepEquals(first: List<Any?>, second: List<Any?>): Boolean =
            first.toTypedArray().contentDeepEquals(second.toTypedArray())

        @JvmStatic
        public fun generateRandomId(): String = UUID.randomUUID().toString()

        /** [error] as the SDK reports it, for Java callers. */
        @JvmStatic
        public fun toDalbevioException(error: Throwable): DalbevioException = error.toDalbevioException()

        /** The name Java callers that rethrow use for [toDalbevioException]. */
        @JvmStatic
        public fun wrapError(error: Throwable): DalbevioException = error.toDalbevioException()

        /** Writes [event] to the device; returns once the write is done. */
        @JvmStatic
        public suspend fun writeSuspend(storage: RequestManager, event: ClassFilter) {
            storage.writeSuspend(event)
        }

        /** Writes [command] and returns the device's reply of [responseClass]. */
        @JvmStatic
        public suspend fun <T : Any> queryByClass(dispatcher: RequestManager, command: ClassFilter, responseClass: KClass<T>): T =
            dispatcher.queryWithCallback(command, responseClass)

        /** Writes [filter] and returns the device's reply of [mapper]. */
        @JvmStatic
        public suspend fun <T : Any> queryWithCallback(storage: RequestManager, filter: ClassFilter, mapper: KClass<T>): T =
            storage.queryWithCallback(filter, mapper)

        /** Tags [data] with the side it came from. */
        @JvmStatic
        public fun <T> toModuleData(side: DeviceSide, data: T): GenericModuleData<T> = GenericModuleData(side, data)

        /** [flow], run under [tag] as its coroutine name: the DFU code tags its download "DFU". */
        @JvmStatic
        public fun <T> withTag(flow: Flow<T>, tag: () -> String): Flow<T> = flow.flowOn(CoroutineName(tag()))
    }
}
