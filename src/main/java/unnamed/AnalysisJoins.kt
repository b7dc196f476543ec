package unnamed

/*
 * What the mobility analysis reads from the device besides the device layer's messages.
 */

/**
 * The MEMS configuration a module answers the one-byte 0xE7 read with: [E7, 00, side], then the
 * sensor bytes as CommandSender writes them in MemsConfig (gyroscope rate, full scale, decimation,
 * flags, a spare byte; accelerometer the same; magnetometer rate, decimation, flags).
 */
fun DeviceProtocol.Companion.parseMemsConfig(frame: ByteArray): MemsConfig2 {
    val payload = frame.removed()
    fun <T> flags(bits: Byte, values: Array<T>, masks: IntArray): List<T> =
        values.filterIndexed { index, _ -> bits.toInt() and masks[index] != 0 }
    val masks = intArrayOf(1, 2, 4, 8, 16, 32, 64)
    val gyroScale = when (payload[2].toInt()) {
        0 -> GyroFullScale.DPS_250
        1 -> GyroFullScale.DPS_500
        2 -> GyroFullScale.DPS_1000
        4 -> GyroFullScale.DPS_2000
        6 -> GyroFullScale.DPS_4000
        else -> throw IllegalArgumentException("Invalid gyroscope full scale: ${payload[2]}")
    }
    val accelScale = when (payload[7].toInt()) {
        0 -> FullScale.G2
        1 -> FullScale.G4
        2 -> FullScale.G8
        3 -> FullScale.G16
        else -> throw IllegalArgumentException("Invalid accelerometer full scale: ${payload[7]}")
    }
    return MemsConfig2(
        side = payload[0].toSide(),
        gyroscope = Gyroscope(
            sampleRateFromCode(payload[1]), gyroScale, decimationFromCode(payload[3]) as Decimation,
            flags(payload[4], GyroRegisterField.values(), intArrayOf(1, 2, 4, 8, 32, 64)).toTypedArray(),
        ),
        accelerometer = Accelerometer(
            sampleRateFromCode(payload[6]), accelScale, decimationFromCode(payload[8]) as Decimation,
            flags(payload[9], AccelRegisterField.values(), masks).toTypedArray(),
        ),
        magnetometer = Magnetometer(
            sampleRateFromCode(payload[11]), decimationFromCode(payload[12]) as Decimation,
            flags(payload[13], ImuConfigRegisterField.values(), masks).toTypedArray(),
        ),
    )
}

/** The banners the analysis log lines put around a start or end line: "### start ... ###" (unnamed.formatHeader). */
object TextFormat {
    fun formatHeader(text: String, fill: String): String = unnamed.formatHeader(text, fill)
}

/** [this] as a banner of [fill] (TextFormat.formatHeader). */
fun String.formatLabel(fill: String): String = TextFormat.formatHeader(this, fill)

/** The time as the analysis log lines print it (TimestampFormatter). */
fun Timestamp2.formatDefault(defaults: Int): String = TimestampFormatter.format(this, defaults)

/**
 * One data frame of a raw data transfer (0x50, type 1): [50, 01, offset u32, bytes...]. FrameMapper
 * reads its bytes (the recording's from the offset on) as a RawMessage.
 */
typealias RawMessage = RawDataFrameMessage

fun parseRawDataFrame(frame: ByteArray): RawDataFrameMessage = frame.removed().let { RawDataFrameMessage(it.copyOfRange(4, it.size)) }
