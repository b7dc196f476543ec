/*
 * Codec value pairing a Kotlin class reference with a device side; data-class equality compares
 * both.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.reflect.KClass

data class Sided(val type: KClass<*>, val side: DeviceSide) : SensorPayloadCodec()
