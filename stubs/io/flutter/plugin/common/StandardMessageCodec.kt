// Stand-in for the Flutter engine's StandardMessageCodec: the binary encoding of null, booleans,
// numbers, strings, typed arrays, lists and maps that Dart's StandardMessageCodec reads. Subclasses
// (pigeon codecs) extend it through writeValue and readValueOfType with tags from 128 up.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder

open class StandardMessageCodec : MessageCodec<Any> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val stream = ExposedByteArrayOutputStream()
        writeValue(stream, message)
        val buffer = ByteBuffer.allocateDirect(stream.size())
        buffer.put(stream.buffer(), 0, stream.size())
        buffer.flip()
        return buffer
    }

    override fun decodeMessage(message: ByteBuffer?): Any? {
        if (message == null) return null
        message.order(ByteOrder.nativeOrder())
        val value = readValue(message)
        require(!message.hasRemaining()) { "Message corrupted" }
        return value
    }

    open fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            // Only a real null is written as NULL here, so JSONObject.NULL falls through to the
            // unsupported-value exception; Flutter's codec also writes NULL for any value where
            // value.equals(null) is true.
            null -> stream.write(NULL.toInt())
            true -> stream.write(TRUE.toInt())
            false -> stream.write(FALSE.toInt())
            is Int, is Short, is Byte -> {
                stream.write(INT.toInt())
                writeInt(stream, (value as Number).toInt())
            }
            is Long -> {
                stream.write(LONG.toInt())
                writeLong(stream, value)
            }
            is Float, is Double -> {
                stream.write(DOUBLE.toInt())
                writeAlignment(stream, 8)
                writeDouble(stream, (value as Number).toDouble())
            }
            is BigInteger -> {
                stream.write(BIGINT.toInt())
                writeBytes(stream, value.toString(16).toByteArray(Charsets.UTF_8))
            }
            is CharSequence -> {
                stream.write(STRING.toInt())
                writeBytes(stream, value.toString().toByteArray(Charsets.UTF_8))
            }
            is ByteArray -> {
                stream.write(BYTE_ARRAY.toInt())
                writeBytes(stream, value)
            }
            is IntArray -> {
                stream.write(INT_ARRAY.toInt())
                writeSize(stream, value.size)
                writeAlignment(stream, 4)
                value.forEach { writeInt(stream, it) }
            }
            is LongArray -> {
                stream.write(LONG_ARRAY.toInt())
                writeSize(stream, value.size)
                writeAlignment(stream, 8)
                value.forEach { writeLong(stream, it) }
            }
            is DoubleArray -> {
                stream.write(DOUBLE_ARRAY.toInt())
                writeSize(stream, value.size)
                writeAlignment(stream, 8)
                value.forEach { writeDouble(stream, it) }
            }
            is FloatArray -> {
                stream.write(FLOAT_ARRAY.toInt())
                writeSize(stream, value.size)
                writeAlignment(stream, 4)
                value.forEach { writeFloat(stream, it) }
            }
            is List<*> -> {
                stream.write(LIST.toInt())
                writeSize(stream, value.size)
                value.forEach { writeValue(stream, it) }
            }
            is Map<*, *> -> {
                stream.write(MAP.toInt())
                writeSize(stream, value.size)
                value.forEach { (k, v) ->
                    writeValue(stream, k)
                    writeValue(stream, v)
                }
            }
            else -> throw IllegalArgumentException("Unsupported value: '$value' of type '${value.javaClass}'")
        }
    }

    fun readValue(buffer: ByteBuffer): Any? {
        require(buffer.hasRemaining()) { "Message corrupted" }
        return readValueOfType(buffer.get(), buffer)
    }

    open fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? = when (type) {
        NULL -> null
        TRUE -> true
        FALSE -> false
        INT -> buffer.getInt()
        LONG -> buffer.getLong()
        BIGINT -> BigInteger(String(readBytes(buffer), Charsets.UTF_8), 16)
        DOUBLE -> {
            readAlignment(buffer, 8)
            buffer.getDouble()
        }
        STRING -> String(readBytes(buffer), Charsets.UTF_8)
        BYTE_ARRAY -> readBytes(buffer)
        INT_ARRAY -> {
            val n = readSize(buffer)
            readAlignment(buffer, 4)
            IntArray(n) { buffer.getInt() }
        }
        LONG_ARRAY -> {
            val n = readSize(buffer)
            readAlignment(buffer, 8)
            LongArray(n) { buffer.getLong() }
        }
        DOUBLE_ARRAY -> {
            val n = readSize(buffer)
            readAlignment(buffer, 8)
            DoubleArray(n) { buffer.getDouble() }
        }
        FLOAT_ARRAY -> {
            val n = readSize(buffer)
            readAlignment(buffer, 4)
            FloatArray(n) { buffer.getFloat() }
        }
        LIST -> {
            val n = readSize(buffer)
            ArrayList<Any?>(n).apply { repeat(n) { add(readValue(buffer)) } }
        }
        MAP -> {
            val n = readSize(buffer)
            HashMap<Any?, Any?>().apply { repeat(n) { put(readValue(buffer), readValue(buffer)) } }
        }
        else -> throw IllegalArgumentException("Message corrupted")
    }

    private class ExposedByteArrayOutputStream : ByteArrayOutputStream() {
        fun buffer(): ByteArray = buf
    }

    companion object {
        @JvmField val INSTANCE = StandardMessageCodec()
        private val LITTLE_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN
        private const val NULL: Byte = 0
        private const val TRUE: Byte = 1
        private const val FALSE: Byte = 2
        private const val INT: Byte = 3
        private const val LONG: Byte = 4
        private const val BIGINT: Byte = 5
        private const val DOUBLE: Byte = 6
        private const val STRING: Byte = 7
        private const val BYTE_ARRAY: Byte = 8
        private const val INT_ARRAY: Byte = 9
        private const val LONG_ARRAY: Byte = 10
        private const val DOUBLE_ARRAY: Byte = 11
        private const val LIST: Byte = 12
        private const val MAP: Byte = 13
        private const val FLOAT_ARRAY: Byte = 14

        /** Sizes below 254 take one byte; larger ones a marker and then 2 or 4 bytes. */
        @JvmStatic
        protected fun writeSize(stream: ByteArrayOutputStream, value: Int) {
            when {
                value < 254 -> stream.write(value)
                value <= 0xffff -> {
                    stream.write(254)
                    writeChar(stream, value)
                }
                else -> {
                    stream.write(255)
                    writeInt(stream, value)
                }
            }
        }

        @JvmStatic
        protected fun writeChar(stream: ByteArrayOutputStream, value: Int) {
            if (LITTLE_ENDIAN) {
                stream.write(value)
                stream.write(value ushr 8)
            } else {
                stream.write(value ushr 8)
                stream.write(value)
            }
        }

        @JvmStatic
        protected fun writeInt(stream: ByteArrayOutputStream, value: Int) {
            val order = if (LITTLE_ENDIAN) intArrayOf(0, 8, 16, 24) else intArrayOf(24, 16, 8, 0)
            order.forEach { stream.write(value ushr it) }
        }

        @JvmStatic
        protected fun writeLong(stream: ByteArrayOutputStream, value: Long) {
            val order = if (LITTLE_ENDIAN) (0..56 step 8) else (56 downTo 0 step 8)
            order.forEach { stream.write((value ushr it).toInt()) }
        }

        /**
         * toRawBits keeps a NaN's payload bits as they are, whereas Flutter's codec writes
         * floatToIntBits and doubleToLongBits, which turn every NaN into the single canonical NaN
         * pattern.
         */
        @JvmStatic
        protected fun writeFloat(stream: ByteArrayOutputStream, value: Float) = writeInt(stream, value.toRawBits())

        @JvmStatic
        protected fun writeDouble(stream: ByteArrayOutputStream, value: Double) = writeLong(stream, value.toRawBits())

        @JvmStatic
        protected fun writeBytes(stream: ByteArrayOutputStream, bytes: ByteArray) {
            writeSize(stream, bytes.size)
            stream.write(bytes, 0, bytes.size)
        }

        @JvmStatic
        protected fun writeAlignment(stream: ByteArrayOutputStream, alignment: Int) {
            val mod = stream.size() % alignment
            if (mod != 0) repeat(alignment - mod) { stream.write(0) }
        }

        @JvmStatic
        protected fun readSize(buffer: ByteBuffer): Int {
            require(buffer.hasRemaining()) { "Message corrupted" }
            return when (val value = buffer.get().toInt() and 0xff) {
                254 -> buffer.getChar().code
                255 -> buffer.getInt()
                else -> value
            }
        }

        @JvmStatic
        protected fun readBytes(buffer: ByteBuffer): ByteArray {
            val bytes = ByteArray(readSize(buffer))
            buffer.get(bytes)
            return bytes
        }

        @JvmStatic
        protected fun readAlignment(buffer: ByteBuffer, alignment: Int) {
            val mod = buffer.position() % alignment
            if (mod != 0) buffer.position(buffer.position() + alignment - mod)
        }
    }
}
