/*
 * Decodes the device's binary messages into typed message objects and converts between byte codes
 * and protocol values such as sample rates, decimation steps and states. Each parse function first
 * passes the input through removed() and reads fields at fixed offsets of that result, so every
 * offset below counts from the payload, not the raw bytes. Unknown codes throw, except in
 * parseStatus and parseMetadata, which map them to an unrecognized value. validateChunk checks a
 * Segment's fields in a fixed order and throws on the first that fails.
 */
package unnamed

import com.dalbevio.sdk.core.Version
import com.dalbevio.sdk.core.connection.ConnectionState
import com.dalbevio.sdk.core.device.DeviceSide
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import com.dalbevio.sdk.core.exception.IncorrectStateException
import com.dalbevio.sdk.core.exception.IncorrectTimeException
import com.dalbevio.sdk.core.exception.TimeNotAlignedException
import kotlinx.coroutines.launch

public abstract class DeviceProtocol {

  /** Raw sides of the protocol's messages. */
  public data object Right : RawSide()
  public data object Left : RawSide()
  public data object Global : RawSide()
  public data object Both : RawSide()

  public companion object {

    /**
     * Reads the side from payload byte 2 and the wear state from byte 3; codes 0 to 6 map to
     * STATE_0..STATE_6, and any other value, such as 7 or a negative byte, gives UNRECOGNIZED
     * instead of throwing.
     */
    @Throws(IncorrectArgumentsException::class)
    @JvmStatic
    public fun parseStatus(bytes: ByteArray): MotionMessage {
      val payload = bytes.removed()
      val deviceSide = payload[2].toSide()
      val wearState =
          when (payload[3].toInt()) {
            0 -> WearState.STATE_0
            1 -> WearState.STATE_1
            2 -> WearState.STATE_2
            3 -> WearState.STATE_3
            4 -> WearState.STATE_4
            5 -> WearState.STATE_5
            6 -> WearState.STATE_6
            else -> WearState.UNRECOGNIZED
          }

      // Byte 4, when present, says whether the link to the peer module is up.
      val peer = payload.getOrNull(4)?.let { if (it.toInt() != 0) ConnectionState.Connected else ConnectionState.Disconnected() }
      // peer is null for a four-byte payload; byte 0 gives Disconnected and any nonzero value, for
      // example 0x80, gives Connected.
      return MotionMessage(side = deviceSide, motionType = wearState, peer = peer)
    }

    /**
     * Throws IncorrectArgumentsException below 9 payload bytes; byte 0 is the side, 1 and 2 major
     * and minor, 3..4 the patch, 5..6 a two-character board id, 7 the branch and 8 the protocol
     * version.
     */
    @Throws(IncorrectArgumentsException::class)
    @JvmStatic
    public fun parseFirmwareInfo(bytes: ByteArray): FirmwareMessage {
      val payload = bytes.removed()
      if (payload.size < 9) {
        throw IncorrectArgumentsException("Firmware message too short: ${payload.size} bytes")
      }
      // Masking with 0xff keeps bytes above 127 positive before toChar, so 0x41 0x42 gives "AB"
      // and 0xE9 gives U+00E9.
      val boardId =
          (payload[5].toInt() and 0xff).toChar().toString() +
              (payload[6].toInt() and 0xff).toChar().toString()
      // A 9- or 10-byte payload yields a null milestone; 11 bytes or more read bytes 9..10.
      val milestone = payload.takeIf { it.size >= 11 }?.littleEndianInt(9..10)
      val version =
          Version(
              major = payload[1],
              minor = payload[2],
              patch = payload.littleEndianInt(3..4),
              board = boardId,
              firmwareBranch = payload[7],
              protocolVersion = payload[8].toInt(),
              milestone = milestone)

      return FirmwareMessage(version = version, side = payload[0].toSide())
    }

    /**
     * Reads a fixed 23-byte layout: side, two 4-byte UICR values, a 6-byte peer MAC rendered by
     * toHex, then 4-byte hardware id and MEMS axis config; a shorter payload throws before a
     * message is built.
     */
    @Throws(IncorrectArgumentsException::class)
    @JvmStatic
    public fun parseDeviceInfo(bytes: ByteArray): HardwareMessage {
      val payload = bytes.removed()

      return HardwareMessage(
          side = payload[0].toSide(),
          uicrSideValue = payload.littleEndianInt(1..4),
          uicrRoleValue = payload.littleEndianInt(5..8),
          peerMacAddress = payload.sliceArray(9..14).toHex(),
          hardwareId = payload.sliceArray(15..18).let { it.littleEndianLong(it.indices) },
          memsAxisConfig = payload.sliceArray(19..22).let { it.littleEndianLong(it.indices) },
      )
    }

    /**
     * Byte 0 is the stop reason: codes 0 to 3 map to Status0..Status3, and any other code is
     * logged and becomes UnrecognizedStatus, so an unknown reason never aborts parsing.
     */
    @JvmStatic
    public fun parseMetadata(bytes: ByteArray): MetadataMessage {
      val payload = bytes.removed()
      val code = payload[0]
      val state: DeviceProtocol =
          when (code.toInt()) {
            0 -> Status0
            1 -> Status1
            2 -> Status2
            3 -> Status3
            else -> {
              // The clock is read before launch, so the entry carries the parse time even if the
              // coroutine runs later; nothing is logged without a sink or when the level's
              // priority is below 1.
              if (logSinks.isNotEmpty() && 1 <= logLevel.priority) {
                val now = Logger.clock.now()
                Logger.scope.launch { UnknownStopReasonLogAction(now, code.toInt()).log() }
              }
              UnrecognizedStatus
            }
          }

      return MetadataMessage(
          stopReason = state,
          chunkCount = payload.littleEndianInt(1..2),
          firstChunkIndex = payload.littleEndianInt(3..4),
          startTime = payload.littleEndianLong(5..8),
          endTime = payload.littleEndianLong(9..12),
          totalMems = payload.littleEndianLong(13..16),
          totalProcessingTime = payload.littleEndianLong(17..20),
          totalSamples = payload.littleEndianLong(21..24),
          totalCpuUsageTime = payload.littleEndianLong(25..28),
          totalCpuActiveTime = payload.littleEndianLong(29..32),
      )
    }

    /**
     * Needs at least 42 payload bytes; an unknown format id, an accelerometer resolution other
     * than 1 or 3, a gyroscope resolution other than 6, or a rate code outside decodeSampleRate's
     * table throws IllegalArgumentException.
     */
    @JvmStatic
    public fun parseRawDataHeader(bytes: ByteArray): RawDataHeaderMessage {
      val payload = bytes.removed()
      val sensorBits = payload.sliceArray(35..36)
      val format =
          when (payload[0].toInt()) {
            0 -> RawFormat0
            1 -> RawFormat1
            else -> throw IllegalArgumentException("Unknown format id: ${payload[0]}")
          }
      val timestamp = payload.littleEndianInt(4..7)
      val opticalStateDuration = payload.littleEndianInt(8..11)
      val functionalStateDuration = payload.littleEndianInt(12..15)
      val critical0StateDuration = payload.littleEndianInt(16..19)
      val criticalStateDuration = payload.littleEndianInt(20..23)
      val imuSampleCountMultiplier = payload[25].toInt()
      val imuSampleSkipMultiplier = payload[26].toInt()
      val heatMapCoefficient = payload.littleEndianLong(27..34)
      // Mask 0b0101 enables ImuSensor0 and ImuSensor2; bits 4 and up match no sensor and are
      // dropped.
      val enabledSensorMask = sensorBits.littleEndianInt(sensorBits.indices)
      // Bit n of the mask enables the n-th sensor of the list.
      val enabledSensors =
          listOf(ImuSensor0, ImuSensor1, ImuSensor2, ImuSensor3)
              .filterIndexed { index, _ -> (1 shl index and enabledSensorMask) != 0 }
              .toSet()
      // Bytes 37, 39 and 41 all go through decodeSampleRate, so each accepts only codes 2 to 5.
      val analogResolution = decodeSampleRate(payload[37])
      val accelerometerResolutionCode = payload[38]
      val accelerometerResolution =
          when (accelerometerResolutionCode.toInt()) {
            1 -> AccelResolution1
            3 -> AccelResolution3
            else ->
                throw IllegalArgumentException(
                    "Unknown accelerometer resolution: $accelerometerResolutionCode")
          }
      val accelerometerSampleRate = decodeSampleRate(payload[39])
      val gyroscopeResolution = payload[40]
      // The gyroscope resolution is only validated; it is not stored in the message.
      if (gyroscopeResolution.toInt() != 6) {
        throw IllegalArgumentException("Unknown gyroscope resolution: $gyroscopeResolution")
      }
      val gyroscopeSampleRate = decodeSampleRate(payload[41])

      return RawDataHeaderMessage(
          format,
          timestamp,
          opticalStateDuration,
          functionalStateDuration,
          critical0StateDuration,
          criticalStateDuration,
          imuSampleCountMultiplier,
          imuSampleSkipMultiplier,
          heatMapCoefficient,
          enabledSensors,
          analogResolution,
          accelerometerResolution,
          accelerometerSampleRate,
          gyroscopeSampleRate,
          payload,
      )
    }

    /**
     * Reads two 8-byte values, then two 4-byte ones; position and size are narrowed from Long with
     * toInt, which keeps the low 32 bits.
     */
    @JvmStatic
    public fun parseSyncInfo(bytes: ByteArray): RawDataLookupMessage {
      val payload = bytes.removed()

      val rawId = payload.littleEndianLong(0..7)
      val timestamp = payload.littleEndianLong(8..15)
      val position = payload.littleEndianLong(16..19)
      val size = payload.littleEndianLong(20..23)

      // Java constructor: position, size, first and last sample timestamps.
      return RawDataLookupMessage(position.toInt(), size.toInt(), rawId, timestamp)
    }

    /**
     * Codes 0 to 11 map in ascending rate order; neither LCS rate has a code here.
     */
    @JvmStatic
    public fun sampleRateFromCode(code: Byte): SampleRate =
        when (code.toInt()) {
          0 -> R1Hz
          1 -> R5Hz
          2 -> R10Hz
          3 -> R20Hz
          4 -> R50Hz
          5 -> R100Hz
          6 -> R200Hz
          7 -> R500Hz
          8 -> R1000Hz
          9 -> R2000Hz
          10 -> R5000Hz
          11 -> R10000Hz
          else -> throw IllegalArgumentException("Invalid sample rate: $code")
        }

    /**
     * Code n means decimation by 2 to the n, from Decimate1 at 0 to Decimate128 at 7;
     * encodeDecimation is its exact inverse.
     */
    @JvmStatic
    public fun decimationFromCode(code: Byte): SensorPayloadCodec =
        when (code.toInt()) {
          0 -> Decimate1
          1 -> Decimate2
          2 -> Decimate4
          3 -> Decimate8
          4 -> Decimate16
          5 -> Decimate32
          6 -> Decimate64
          7 -> Decimate128
          else -> throw IllegalArgumentException("Invalid decimation: $code")
        }

    /**
     * Valid codes are sparse, only 0, 1, 3, 5, 7 and 10, so a value such as 2 or 4 throws.
     */
    @JvmStatic
    public fun stateFromCode(code: Int): DeviceProtocol =
        when (code) {
          0 -> Halted
          1 -> Muted
          3 -> Stopping
          5 -> Archiving
          7 -> Cleaning
          10 -> Idle
          else -> throw IllegalArgumentException("Invalid state value: $code")
        }

    /**
     * Gives "[7][cache] ok" for a CachedSegmentRange handle whose deviceId renders as 7 and msg
     * "ok", or "[7] ok" otherwise, then lets side.prefixWith add its part.
     */
    @JvmStatic
    public fun formatLogMessage(
        deviceId: SensorMarker,
        handle: CacheHandle,
        side: DeviceSide,
        msg: String
    ): String {
      val prefix = if (handle is CachedSegmentRange) "[cache]" else ""
      return side.prefixWith("[$deviceId]$prefix $msg")
    }

    @JvmStatic
    public fun encodeDecimation(preset: Decimation): Byte =
        when (preset) {
          Decimate1 -> 0
          Decimate2 -> 1
          Decimate4 -> 2
          Decimate8 -> 3
          Decimate16 -> 4
          Decimate32 -> 5
          Decimate64 -> 6
          Decimate128 -> 7
        }

    /**
     * Inverts sampleRateFromCode for codes 0 to 11; both LCS rates encode to -1, which
     * sampleRateFromCode rejects, so they do not round-trip.
     */
    @JvmStatic
    public fun encodeSampleRate(preset: SampleRate): Byte =
        when (preset) {
          R1Hz -> 0
          R5Hz -> 1
          R10Hz -> 2
          R20Hz -> 3
          R50Hz -> 4
          R100Hz -> 5
          R200Hz -> 6
          R500Hz -> 7
          R1000Hz -> 8
          R2000Hz -> 9
          R5000Hz -> 10
          R10000Hz -> 11
          LCS50Hz, LCS200Hz -> -1
        }.toByte()

    /**
     * A separate table from sampleRateFromCode: here 2 means LCS200Hz rather than R10Hz, while 4
     * and 5 agree on R50Hz and R100Hz.
     */
    @JvmStatic
    public fun decodeSampleRate(code: Byte): SampleRate =
        when (code.toInt()) {
          2 -> LCS200Hz
          3 -> LCS50Hz
          4 -> R50Hz
          5 -> R100Hz
          else -> throw IllegalArgumentException("Unknown sample rate: $code")
        }

    /**
     * The id must equal parent, a dash and index, such as "abc-3" for parent "abc" and index 3;
     * since checks stop at the first failure, a bad id hides any later problem.
     */
    @JvmStatic
    public fun Segment.validateChunk() {
      val localParent = parent
      val localOriginal = index
      val interParent = "$localParent-$localOriginal"
      val localId = id
      if (localId != interParent) {
        throw IncorrectStateException("Invalid ID: $localId, expected: $localParent-$localOriginal")
      }
      val localPosition = position
      if (localPosition < 0L) {
        throw IncorrectStateException("Invalid position: $localPosition")
      }
      val localSize = size
      if (localSize < 0) {
        throw IncorrectStateException("Invalid size: $localSize")
      }
      val localTime = timestamp

      // Division truncates toward zero, so -500000 microseconds gives 0 seconds and passes, while
      // -1000000 gives -1 and throws IncorrectTimeException.
      val secondsSince1970 = localTime.epochMicros / 1000000L
      if (secondsSince1970 < 0L) {
        throw IncorrectTimeException("Invalid timestamp: $localTime")
      }

      val nanosecondSubSecondSinceFirmwareSync = localTime.subsecondNanos
      if (nanosecondSubSecondSinceFirmwareSync == null) {
        throw TimeNotAlignedException("Timestamp is not aligned: $localTime")
      }
      val localCreatedAt = createdAt
      if (localCreatedAt < 0L) {
        throw IncorrectStateException("Invalid createdAt: $localCreatedAt")
      }
      val localData = data
      if (localData.isEmpty()) {
        throw IncorrectStateException("Data is empty")
      }
      val localDeviceLabel = deviceId
      if (localDeviceLabel.isEmpty()) {
        throw IncorrectStateException("Device ID is empty")
      }
      if (localParent.isEmpty()) {
        throw IncorrectStateException("Parent is empty")
      }
    }
  }
}
