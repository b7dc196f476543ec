package unnamed

/**
 * The device's clock, as AdaptiveClock reads it: [B] asks the module in scope for its time
 * (ReservedCommand, opcode 0x00, answered by a TimeMessage in milliseconds) and gives it in
 * nanoseconds.
 */
class DeviceClock(private val device: RequestManager) {
    suspend fun B(): Long = device.queryWithCallback(ReservedCommand, TimeMessage::class).time * 1_000_000L
}
