package unnamed

/**
 * Sides, message type, activity type and metric id identifying a message.
 */
data class MessageHeader(
    val senderSide: DeviceProtocol,
    val concernedSide: DeviceProtocol,
    val type: MessageType,
    val activityType: DeviceProtocol,
    val metricId: Int,
)
