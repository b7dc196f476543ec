package unnamed

// One byte per side's battery level, each followed by a zero byte.
private suspend fun readFlashBytes(connection: DeviceInfoFetcher): ByteArray {
    val battery = SensorPayloadCodec.withIdentifier(
        codec = connection,
        sort = PayloadSort.READ,
        request = BatteryLevelMessage::class,
    )

    // Right level comes first, then left; toByte keeps only the low eight bits.
    return byteArrayOf(
        battery.rightBatteryLevel.toByte(),
        0,
        battery.leftBatteryLevel.toByte(),
        0,
    )
}
