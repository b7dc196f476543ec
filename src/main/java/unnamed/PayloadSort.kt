package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.cast
import kotlinx.coroutines.flow.first

/** How a message is got from a module: READ reads the characteristic that holds it once. */
enum class PayloadSort { READ }

/**
 * The module's [request] message, got the [sort] way through [codec]'s channels. The battery
 * characteristic (BatteryLevelRequest) holds a BatteryLevelMessage as [right %, right flags,
 * left %, left flags, right mV, left mV] (millivolts u16 little-endian; flag bit 0: low battery,
 * bit 1: first measure); no other message is read from a characteristic.
 */
internal suspend fun <T : Any> SensorPayloadCodec.Companion.withIdentifier(
    codec: DeviceInfoFetcher,
    sort: PayloadSort,
    request: KClass<T>,
): T {
    require(request == BatteryLevelMessage::class) { "No characteristic holds ${request.simpleName}" }
    val value = when (sort) {
        PayloadSort.READ -> codec.executor.handle(BatteryLevelRequest).observeStatus(true).first()
    }
    fun u8(index: Int) = value[index].toInt() and 0xFF
    fun u16(index: Int) = u8(index) or (u8(index + 1) shl 8)
    fun flag(index: Int, bit: Int) = u8(index) shr bit and 1 == 1
    return request.cast(
        BatteryLevelMessage(u16(4), u8(0), flag(1, 0), flag(1, 1), u16(6), u8(2), flag(3, 0), flag(3, 1))
    )
}
