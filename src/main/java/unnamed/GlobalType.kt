/*
 * Wraps a KClass as a SensorPayloadCodec; toString prints Global(type=...) rather than the
 * data-class default.
 */
package unnamed

import kotlin.reflect.KClass

internal data class GlobalType(
    val type: KClass<*>,
) : SensorPayloadCodec() {

    override fun toString(): String {
        val sb = StringBuilder("Global(type=")
        sb.append(type)
        sb.append(")")
        return sb.toString()
    }
}
