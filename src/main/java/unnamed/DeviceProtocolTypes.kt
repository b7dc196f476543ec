package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

/**
 * The side a module reports in its messages: DeviceProtocol.Right, Left, Global or Both.
 * SideMappedEvent maps it to a DeviceSide.
 */
public sealed class RawSide : DeviceProtocol()

/** The status byte of a status message; codes outside 0..3 give UnrecognizedStatus. */
public data object Status0 : DeviceProtocol()
public data object Status1 : DeviceProtocol()
public data object Status2 : DeviceProtocol()
public data object Status3 : DeviceProtocol()
public data object UnrecognizedStatus : DeviceProtocol()

/** Recording states, by the codes stateFromCode reads: 0, 1, 3, 5, 7 and 10. */
public data object Halted : DeviceProtocol()
public data object Muted : DeviceProtocol()
public data object Stopping : DeviceProtocol()
public data object Archiving : DeviceProtocol()
public data object Cleaning : DeviceProtocol()
public data object Idle : DeviceProtocol()

/** Sensors of the enabled-sensor mask of a raw data header, bit 0 first. */
public data object ImuSensor0 : DeviceProtocol()
public data object ImuSensor1 : DeviceProtocol()
public data object ImuSensor2 : DeviceProtocol()
public data object ImuSensor3 : DeviceProtocol()

/** Format ids of a raw data header. */
public sealed class RawDataFormat : DeviceProtocol()
public data object RawFormat0 : RawDataFormat()
public data object RawFormat1 : RawDataFormat()

/** Accelerometer resolution codes 1 and 3 of a raw data header: the full scales of those codes. */
public val AccelResolution1: FullScale get() = FullScale.G4
public val AccelResolution3: FullScale get() = FullScale.G16

/**
 * MEMS sample rates. R1Hz..R10000Hz have the codes 0..11 of encodeSampleRate; the LCS rates are
 * read only from raw data headers.
 */
public sealed class SampleRate : DeviceProtocol()
public data object R1Hz : SampleRate()
public data object R5Hz : SampleRate()
public data object R10Hz : SampleRate()
public data object R20Hz : SampleRate()
public data object R50Hz : SampleRate()
public data object R100Hz : SampleRate()
public data object R200Hz : SampleRate()
public data object R500Hz : SampleRate()
public data object R1000Hz : SampleRate()
public data object R2000Hz : SampleRate()
public data object R5000Hz : SampleRate()
public data object R10000Hz : SampleRate()
public data object LCS50Hz : SampleRate()
public data object LCS200Hz : SampleRate()

/** MEMS decimation: keep one sample out of 1..128, codes 0..7. */
public sealed class Decimation : SensorPayloadCodec()
public data object Decimate1 : Decimation()
public data object Decimate2 : Decimation()
public data object Decimate4 : Decimation()
public data object Decimate8 : Decimation()
public data object Decimate16 : Decimation()
public data object Decimate32 : Decimation()
public data object Decimate64 : Decimation()
public data object Decimate128 : Decimation()

/** Gyroscope full scale in degrees per second. */
public sealed class GyroFullScale : SensorPayloadCodec() {
    public data object DPS_250 : GyroFullScale()
    public data object DPS_500 : GyroFullScale()
    public data object DPS_1000 : GyroFullScale()
    public data object DPS_2000 : GyroFullScale()
    public data object DPS_4000 : GyroFullScale()
}

/** Accelerometer full scale in g. */
public sealed class FullScale : SensorPayloadCodec() {
    public data object G2 : FullScale()
    public data object G4 : FullScale()
    public data object G8 : FullScale()
    public data object G16 : FullScale()
}

/** Wear state of a module, byte 3 of a motion header; codes outside 0..6 are UNRECOGNIZED. */
public sealed class WearState : SensorPayloadCodec() {
    public data object STATE_0 : WearState()
    public data object STATE_1 : WearState()
    public data object STATE_2 : WearState()
    public data object STATE_3 : WearState()
    public data object STATE_4 : WearState()
    public data object STATE_5 : WearState()
    public data object STATE_6 : WearState()
    public data object UNRECOGNIZED : WearState()
}

/** The message body, after the two header bytes. */
public fun ByteArray.removed(): ByteArray = FrameUtils.bytesAfterHeader(this)

/** The ASCII side byte of a message: 'R' or 'L'; any other value throws. */
public fun Byte.toSide(): DeviceSide = FrameUtils.parseDeviceSide(toInt())

/** The bytes at [range] read little-endian, lowest index first. */
public fun ByteArray.littleEndianInt(range: IntRange): Int =
    range.reversed().fold(0) { acc, index -> (acc shl 8) or (this[index].toInt() and 0xFF) }

/** The bytes at [range] read little-endian, lowest index first. */
public fun ByteArray.littleEndianLong(range: IntRange): Long =
    range.reversed().fold(0L) { acc, index -> (acc shl 8) or (this[index].toLong() and 0xFF) }

/** Colon-separated upper-case hex, as SensorPayloadCodec.toHexString writes it. */
public fun ByteArray.toHex(): String = SensorPayloadCodec.toHexString(this)

/** Gyroscope, accelerometer and magnetometer settings as the MEMS config command carries them. */
public typealias GyroConfigData = Gyroscope
public typealias AccelConfigData = Accelerometer
public typealias ImuConfigData = Magnetometer
