/*
 * Stacks CommandSender on RedirectingDeviceLink, PayloadFlow and PayloadWriter over a fake command
 * channel. The channel records each write and answers it with an acknowledgement that echoes the
 * opcode. The test then compares the bytes written for the DFU mode command and the install
 * action.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import suppliers.FlagSupplier
import transforms.ChannelTransform

/** The DFU commands (the first commit's Java classes), as the device's command sender writes them. */
class DfuCommandsTest {
    @Test
    fun dfuModeAndInstallAreWrittenFromTheirOneValue() = runBlocking {
        val written = mutableListOf<List<Byte>>()
        val answers = MutableSharedFlow<ByteArray>(extraBufferCapacity = 8)
        // A module that acknowledges every command on the command channel.
        val channel = object : FirmwareApi {
            override val config: BaseMessage get() = StatusRequest
            override fun observeStatus(toggle: Boolean): Flow<ByteArray> = answers
            override suspend fun sendPayload(payload: ByteArray) {
                written += payload.toList()
                // Echoing payload[0] makes each answer match its write's own opcode, so each
                // sendCommand returns instead of waiting for a matching reply. extraBufferCapacity
                // lets emit go ahead without suspending.
                answers.emit(byteArrayOf(0x61, payload[0], 1))
            }
        }
        val sender = CommandSender(RedirectingDeviceLink(PayloadFlow(PayloadWriter(FlagSupplier(true, 3), ChannelTransform(channel, 8)), 4)))

        withTimeout(5_000) {
            sender.sendCommand(SetDfuModeCommand())
            sender.sendCommand(DfuInstallAction())
        }

        assertEquals(listOf(listOf<Byte>(0x51, 1, 0), listOf<Byte>(0x1C, 1)), written)
    }
}
