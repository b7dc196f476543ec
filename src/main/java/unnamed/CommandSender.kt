/*
 * Encodes each Command into the byte payload the device firmware expects and hands it to a
 * FirmwareApi built from the device link on the first send. When logging is on, sendCommand first
 * launches a log entry on the logger's own scope and does not wait for it. It then picks an
 * encoder by command type in a single when expression and passes the result to sendPayload.
 * Multi-byte numbers are written little-endian, either through SensorPayloadCodec or by
 * hand-written shifts. Branches that throw, such as a blank encrypted DFU key, do so before
 * sendPayload is reached, so nothing is sent for them.
 */
package unnamed

import app.bridge2.TaggedWrapper
import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import errors.NotImplementedException
import kotlin.ranges.IntRange
import kotlin.time.Instant
import kotlinx.coroutines.launch

public class CommandSender(
  val context: RedirectingDeviceLink
) {
  /**
   * Built on first access and reused for every later send; Kotlin's default lazy is synchronized,
   * so concurrent first sends share one instance.
   */
  private val sender: Lazy<FirmwareApi> = lazy { FirmwareApi(context) }
  
  // The first byte of every payload is the command opcode.
  @Throws(IncorrectArgumentsException::class)
  public suspend fun sendCommand(command: Command) {
    // Logging runs only when at least one sink exists and the configured level's priority is 3 or
    // more.
    if (Logger.sinks.isNotEmpty() && 3 <= Logger.level.priority) {
      // The time is taken here, before the launch, so the log line shows when the command was sent
      // rather than when the coroutine ran.
      val timestamp: Instant = Logger.clock.now()
      Logger.scope.launch {
        SendCommandLogger(timestamp = timestamp, command = command).invoke(this)
      }
    }
    val serviceValue: FirmwareApi = sender.value
    serviceValue.sendPayload(body = when (command) {
      // The size, when given, always sits at bytes 5..8, behind the position's four.
      is GetRawDataRequest -> ByteArray(if (command.dataSize != null) 9 else if (command.dataPosition != null) 5 else 1).apply {
        this.set(index = 0, value = 80.toByte())
        command.dataPosition?.let { position ->
          SensorPayloadCodec.putInt32LE(this, value = position.toInt(), range = 1..4)
        }
        command.dataSize?.let { size ->
          SensorPayloadCodec.putInt32LE(this, value = size.toInt(), range = 5..8)
        }
      }
      is SetDfuModeCommand -> byteArrayOf(81.toByte(), if (command.enable) 1 else 0.toByte(), if (command.persistFlag) 32 else 0.toByte())
      is RawDataEnableAction -> ByteArray(1 + 8 + 8).apply {
        // The layout is 17 bytes: the opcode, command.data in bytes 1..8, then Long.MAX_VALUE as a
        // fixed mask in bytes 9..16.
        this.set(index = 0, value = 82.toByte())
        val windowBytes: ByteArray = this
        val window: IntRange = (1..8)
        SensorPayloadCodec.putInt64LE(windowBytes, value = command.data, range = window)
        val validMask: Long = Long.MAX_VALUE
        val validMaskRange: IntRange = 9..16
        SensorPayloadCodec.putInt64LE(this, value = validMask, range = validMaskRange)
      }
      is MemsConfig -> ByteArray(15).apply {
        // Fifteen bytes in three blocks: gyroscope at 1..4, accelerometer at 6..9 and magnetometer
        // at 11..13; bytes 5, 10 and 14 are never written and stay zero.
        this[0] = 231.toByte()
        val gyro: GyroConfigData = command.gyroscope
        this[1] = DeviceProtocol.encodeSampleRate(preset = gyro.sampleRate)
        val gyroScale: GyroFullScale = gyro.fullScale
        // The codes are not consecutive: DPS_2000 maps to 4 and DPS_4000 to 6, so the values 3 and
        // 5 are never produced.
        val scaleByte: Int = when (gyroScale) {
          GyroFullScale.DPS_250 -> 0
          GyroFullScale.DPS_500 -> 1
          GyroFullScale.DPS_1000 -> 2
          GyroFullScale.DPS_2000 -> 4
          GyroFullScale.DPS_4000 -> 6
        }
        val scaleByteIndex: Int = 2
        this[scaleByteIndex] = scaleByte.toByte()
        this[3] = DeviceProtocol.encodeDecimation(preset = gyro.decimation)
        // Each selected field ORs its bit into one byte, so order and repeats do not matter; for
        // example ENABLE plus CTRL7_G_HP_EN_G gives 1 or 4 = 5.
        var flags: Int = 0
        for (flag: GyroRegisterField in gyro.flags) {
          flags = flags or (when (flag) {
            GyroRegisterField.ENABLE -> 1
            GyroRegisterField.CTRL7_G_HM_MODE -> 2
            GyroRegisterField.CTRL7_G_HP_EN_G -> 4
            GyroRegisterField.CTRL7_G_HPM_G -> 8
            GyroRegisterField.CTRL4_C_LPF1_SEL_G -> 32
            GyroRegisterField.CTRL6_C_FTYPE -> 64
          })
        }
        this[4] = flags.toByte()
        
        val accel: AccelConfigData = command.accelerometer
        this[6] = DeviceProtocol.encodeSampleRate(preset = accel.sampleRate)
        val accelScale: FullScale = accel.fullScale
        // Accelerometer scale codes, unlike the gyroscope's, run 0..3 without gaps.
        val accelScaleByte: Int = when (accelScale) {
          FullScale.G2 -> 0
          FullScale.G4 -> 1
          FullScale.G8 -> 2
          FullScale.G16 -> 3
        }
        val accelScaleIndex: Int = 7
        this[accelScaleIndex] = accelScaleByte.toByte()
        this[8] = DeviceProtocol.encodeDecimation(preset = accel.decimation)
        var accelFlags: Int = 0
        for (flag: AccelRegisterField in accel.flags) {
          accelFlags = accelFlags or (when (flag) {
            AccelRegisterField.ENABLE -> 1
            AccelRegisterField.CTRL6_C_HM_MODE -> 2
            AccelRegisterField.CTRL1_XL_LPF1_BW_SEL -> 4
            AccelRegisterField.CTRL8_XL_LPF2_XL_EN -> 8
            AccelRegisterField.CTRL8_XL_INPUT_COMPOSITE -> 16
            AccelRegisterField.CTRL8_XL_HP_SLOPE_XL_EN -> 32
            AccelRegisterField.CTRL8_XL_HPCF_XL -> 64
          })
        }
        this[9] = accelFlags.toByte()
        
        // The magnetometer block has no full-scale byte, so decimation sits directly after the
        // sample rate.
        val mag: ImuConfigData = command.magnetometer
        this[11] = DeviceProtocol.encodeSampleRate(preset = mag.sampleRate)
        this[12] = DeviceProtocol.encodeDecimation(preset = mag.decimation)
        var magFlags: Int = 0
        for (flag: ImuConfigRegisterField in mag.flags) {
          magFlags = magFlags or (when (flag) {
            ImuConfigRegisterField.ENABLE -> 1
            ImuConfigRegisterField.CTRL9_XL_SOFT_EN -> 2
            ImuConfigRegisterField.MASTER_CONFIG_IRON_EN -> 4
            ImuConfigRegisterField.LIS2MDL_CFG_REG_A_LP -> 8
            ImuConfigRegisterField.LIS2MDL_CFG_REG_A_COMP_TEMP_EN -> 16
            ImuConfigRegisterField.LIS2MDL_CFG_REG_B_OFF_CANC -> 32
            ImuConfigRegisterField.LIS2MDL_CFG_REG_B_LPF -> 64
          })
        }
        this[13] = magFlags.toByte()
      }
      SaveCommand -> throw NotImplementedException()
      LoadCommand -> throw NotImplementedException()
      ResetCommand -> throw NotImplementedException()
      ClearCommand -> throw NotImplementedException()
      is SetDfuPubKey -> byteArrayOf(254.toByte()) + byteArrayOf(if (command.enable) 1 else 0.toByte())
      EnableCommand -> throw NotImplementedException()
      DisableCommand -> throw NotImplementedException()
      PauseCommand -> throw NotImplementedException()
      ResumeCommand -> throw NotImplementedException()
      FlushCommand -> throw NotImplementedException()
      StopCommand -> throw NotImplementedException()
      is SetFlagCommand -> byteArrayOf(250.toByte())
      is ReadCommandA -> byteArrayOf(13.toByte())
      is ReadCommandB -> byteArrayOf(22.toByte())
      is GetFirmwareInfoCommand -> byteArrayOf(21.toByte())
      is SecondEventType -> byteArrayOf(20.toByte())
      is ResendActivityData -> if (command.fromIndex == -1 || command.toIndex == -1) {
        // If either index is -1, only the opcode is sent; otherwise both indices go into 2-byte
        // slots, fromIndex at 1..2 and toIndex at 3..4.
        byteArrayOf(5.toByte())
      } else {
        ByteArray(1 + 2 + 2).apply {
          this[0] = 5.toByte()
          SensorPayloadCodec.putInt32LE(this, value = command.fromIndex, range = 1..2)
          SensorPayloadCodec.putInt32LE(this, value = command.toIndex, range = 3..4)
        }
      }
      is SetMinimumConsecutiveStrides -> {
        val typeByte: Int = when (command.activityType) {
          ModeOn -> 0
          ModeOff -> 1
        }
        byteArrayOf(29.toByte()) + byteArrayOf(typeByte.toByte())
      }
      is StartActivityEvent -> byteArrayOf(1.toByte())
      is SetDfuModeAction -> byteArrayOf(2.toByte())
      is SetChunkConfig -> byteArrayOf(42.toByte())
      is SetChunkInterval -> byteArrayOf(33.toByte()) + byteArrayOf(1.toByte())
      is SetDfuKeySecure -> byteArrayOf(39.toByte())
      is RawCommand -> command.data
      is ReservedCommand -> byteArrayOf(0.toByte())
      ReservedCommand2 -> throw NotImplementedException()
      is SleepInhibit -> if (command.timeoutSeconds == 0) {
        // A zero timeout sends only the opcode; any other value is appended as four little-endian
        // bytes, e.g. 3600 (0x0E10) becomes 16, 14, 0, 0.
        byteArrayOf(26.toByte())
      } else {
        ByteArray(1 + 4).apply {
          this[0] = 26.toByte()
          val timeout: Int = command.timeoutSeconds
          this[1] = (timeout and 255).toByte()
          this[2] = (timeout shr 8 and 255).toByte()
          this[3] = (timeout shr 16 and 255).toByte()
          this[4] = (timeout shr 24 and 255).toByte()
        }
      }
      is SetMinimumConsecutiveStridesAction -> byteArrayOf(40.toByte(), 5.toByte()) + byteArrayOf(
      when (command.activityType) {
        // The payload is opcode 40, a fixed 5, the activity code 3 or 4, then the stride count cut
        // to its low 8 bits.
        ActivityTypeA -> 3
        ActivityTypeB -> 4
      }.toByte()) + byteArrayOf(command.minimumConsecutiveStrides.toByte())
      is SetUserInfo -> {
        val userInfo: UserInfo = command.userInfo
        val defaultA: ModuleId = ModuleId.first
        val defaultB: ModuleId = ModuleId.second
        // Field codes start at 2; both ModuleId values share code 6 and differ only in the value
        // byte, second as 0 and first as 1.
        val field: Int = when {
          userInfo is BodyWeight -> 2
          userInfo is BodyHeight -> 3
          userInfo is SoleSize -> 4
          userInfo is Age -> 5
          userInfo == defaultB || userInfo == defaultA -> 6
          else -> throw NoWhenBranchMatchedException()
        }
        val value: Int = when {
          userInfo is BodyWeight -> userInfo.weight
          userInfo is BodyHeight -> userInfo.height
          userInfo is SoleSize -> userInfo.size
          userInfo is Age -> userInfo.age
          userInfo == defaultB -> {
            0
          }
          userInfo == defaultA -> {
            1
          }
          else -> throw NoWhenBranchMatchedException()
        }
        // Six bytes: opcode 70, the field code, only the low 8 bits of the value (a weight of 300
        // is sent as 44), then three zero bytes.
        byteArrayOf(70.toByte(), field.toByte(), value.toByte(), 0, 0, 0)
      }
      DefaultMarker -> throw NotImplementedException()
      is SetChunkIntervalAction -> {
        val buffer: ByteArray = ByteArray(1024)
        val writer: TaggedWrapper = TaggedWrapper(data = buffer)
        // The message is written backwards from the end of the buffer.
        BufferWriter().run {
          this.output = writer
          this.space = buffer.size
          this.minAlign = 1
          val interval: Int = command.intervalSeconds
          this.align(1, 3)
          this.align(1, 2)
          this.align(1, 2)
          // The interval's high byte is written first while moving backwards, so in memory the low
          // byte comes first, e.g. 300 (0x012C) ends up as 44, 1.
          this.space--
          writer.data[this.space] = (interval shr 8 and 255).toByte()
          this.space--
          writer.data[this.space] = (interval and 255).toByte()
          this.align(1, 1)
          this.space--
          val typeByteIndex: Int = this.space
          writer.data[typeByteIndex] = 35.toByte()
          // Counts from the type byte to the end of the buffer, including any padding the earlier
          // align calls left after it.
          val contentSizeTotal: Int = writer.data.size - typeByteIndex
          this.align(this.minAlign, 4)
          this.align(4, 0)
          // Equals typeByteIndex minus space, which is the padding added by the last two align
          // calls, plus the 4 length bytes themselves.
          val lengthValue: Int = writer.data.size - this.space - contentSizeTotal + 4
          this.space -= 4
          val lengthStartIdx: Int = this.space
          writer.data[lengthStartIdx] = (lengthValue and 255).toByte()
          writer.data[lengthStartIdx + 1] = (lengthValue shr 8 and 255).toByte()
          writer.data[lengthStartIdx + 2] = (lengthValue shr 16 and 255).toByte()
          writer.data[lengthStartIdx + 3] = (lengthValue shr 24 and 255).toByte()
          val finalData: ByteArray = writer.data.copyOfRange(lengthStartIdx, writer.data.size)
          // Only the bytes after the first five of the copied range are kept; coerceAtLeast stops
          // the count from going negative if that range is shorter than five.
          finalData.takeLast((finalData.size - 5).coerceAtLeast(0)).toByteArray()
        }
      }
      is StatusQuery -> byteArrayOf(102.toByte())
      is SetEncryptedDfuKey -> {
        // A blank key is rejected before decoding, so an opcode-only key payload is never sent.
        if (command.encryptedDfuKey.isBlank()) {
          throw IncorrectArgumentsException(message = "Encrypted DFU key cannot be empty")
        }
        val keyBytes: ByteArray = SensorPayloadCodec.parseHexBytes(hexString = command.encryptedDfuKey)
        // Opcode 101 followed by the decoded key bytes unchanged.
        val result: ByteArray = ByteArray(1 + keyBytes.size)
        result[0] = 101.toByte()
        keyBytes.copyInto(
          destination = result,
          destinationOffset = 1,
          startIndex = 0,
          endIndex = keyBytes.size
        )
        result
      }
      is SetDfuPubKeyCommand -> {
        val data: ByteArray = command.data
        // Empty data is rejected, so the payload never ends up as just the opcode and offset.
        if (data.isEmpty()) {
          throw IncorrectArgumentsException(message = "Data cannot be empty")
        }
        val result: ByteArray = ByteArray(2 + data.size)
        result[0] = 100.toByte()
        // Only the offset's low 8 bits are sent, so an offset of 300 arrives as 44.
        result[1] = command.offset.toByte()
        data.copyInto(
          destination = result,
          destinationOffset = 2,
          startIndex = 0,
          endIndex = data.size
        )
        result
      }
      is DfuInstallAction -> byteArrayOf(28.toByte()) + byteArrayOf(
      when (command.installMode) {
        // Install modes A..D map to 1..4 after opcode 28.
        InstallModeA -> 1
        InstallModeB -> 2
        InstallModeC -> 3
        InstallModeD -> 4
      }.toByte())
      // The command base is open to the Java commands, so the compiler cannot see this list is whole.
      else -> throw NotImplementedException()
    })
  }
}
