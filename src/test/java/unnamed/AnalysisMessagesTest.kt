package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The replies the analysis's configure waits for reach the message receiver as messages. */
class AnalysisMessagesTest {
    @Test
    fun theStatusReplyIsAMessageWithTheModulesState() {
        // [66, 00, state, previous state, side, wear state, peer link up]: a module recording.
        val status = MessageDecoder().decode(byteArrayOf(0x66, 0, 1, 10, 'L'.code.toByte(), 2, 1))
        assertTrue(status is Message2)
        status as StatusMessage
        assertEquals(DeviceSide.Left, status.side)
        assertTrue(status.activityState is RecordingState)
    }

    @Test
    fun theMemsConfigurationReadGivesTheSettingsAsTheWriteEncodesThem() {
        // [E7, 00, side], then the 14 bytes after the opcode of the MemsConfig command.
        val settings = byteArrayOf(6, 4, 1, 0x21, 0, 5, 2, 3, 0x09, 0, 4, 0, 0, 0)
        val config = MessageDecoder().decode(byteArrayOf(0xE7.toByte(), 0, 'R'.code.toByte()) + settings)
        assertTrue(config is Message2)
        config as MemsConfig2
        assertEquals(DeviceSide.Right, config.side)
        assertEquals(Gyroscope(R200Hz, GyroFullScale.DPS_2000, Decimate2, arrayOf(GyroRegisterField.ENABLE, GyroRegisterField.CTRL4_C_LPF1_SEL_G)).toString(), config.gyroscope.toString())
        assertEquals(R100Hz, config.accelerometer.sampleRate)
        assertEquals(FullScale.G8, config.accelerometer.fullScale)
        assertEquals(Decimate8, config.accelerometer.decimation)
        assertArrayEquals(arrayOf(AccelRegisterField.ENABLE, AccelRegisterField.CTRL8_XL_LPF2_XL_EN), config.accelerometer.flags)
        assertEquals(R50Hz, config.magnetometer.sampleRate)
    }

    @Test
    fun aRawDataFrameIsAMessageWithTheBytesAfterItsOffset() {
        // [50, 01, offset u32, bytes...]: a data frame of a raw data transfer.
        val frame = MessageDecoder().decode(byteArrayOf(0x50, 1, 0x2C, 1, 0, 0, 7, 8, 9))
        assertTrue(frame is Message)
        frame as RawDataFrameMessage
        assertArrayEquals(byteArrayOf(7, 8, 9), frame.data)
    }

    @Test
    fun aResentChunkIsAMessageTheTransferPassesWithItsSideAndBytes() {
        // [05, 01, side, mode, index u16, length u16, bytes...]: chunk 2 of the activity's records.
        val chunk = MessageDecoder().decode(byteArrayOf(5, 1, 'L'.code.toByte(), 0, 2, 0, 3, 0, 7, 8, 9))
        assertTrue(chunk is Message)
        chunk as ChunkDataMessage
        assertEquals(DeviceSide.Left, chunk.side)
        assertEquals(3, chunk.length)
        assertArrayEquals(byteArrayOf(7, 8, 9), chunk.payload)
        // The end of the resend is no message.
        assertEquals(null, MessageDecoder().decode(byteArrayOf(5, 2, 'L'.code.toByte(), 1, 0)))
    }
}
