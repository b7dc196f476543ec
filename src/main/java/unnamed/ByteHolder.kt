/*
 * Wraps a value and turns it into bytes: sensor payloads serialize themselves, Unit yields none,
 * anything else is cast.
 */
package unnamed

open class ByteHolder(val value: Any) {
    var done: Boolean = false

    fun toBytes(): ByteArray =
        when (value) {
            is SensorPayload -> value.toBytes()
            is Unit -> byteArrayOf()
            else -> value as ByteArray
        }
}
