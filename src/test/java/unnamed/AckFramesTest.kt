/*
 * Feeds byte frames to a PayloadWriter and checks how it classifies them. Wrapped in WrappedFlow
 * kind 5, each frame becomes an AckResult, whose status is Accepted or an ErrorStatus, with a
 * payload and a header-mismatch mark, or becomes the shared IgnoredAck. The other tests drive the
 * writer through a fake FirmwareApi whose observeStatus flow reads a channel. When that channel
 * fails, the failure must reach the writer's observers. sendPayload must skip an answer to another
 * opcode and throw PayloadException when its own opcode is refused.
 */
package unnamed

import flow.WrappedFlow
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.s0
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import suppliers.FlagSupplier
import transforms.ChannelTransform

/** How the payload writer reads the command channel (WrappedFlow kind 5 over DeviceEventRouter kind 5). */
class AckFramesTest {
    @Test
    fun framesAreReadAsAcknowledgementsRefusalsOrNothing() = runBlocking {
        // replay = 4 keeps all four frames, so the collector that subscribes after these emits
        // still gets them, in emission order.
        val frames = MutableSharedFlow<ByteArray>(replay = 4)
        frames.tryEmit(byteArrayOf(0x61, 0x66, 1))
        frames.tryEmit(byteArrayOf(0x61, 0x01, 4))
        frames.tryEmit(byteArrayOf(0x60, 0x02, 1))
        frames.tryEmit(byteArrayOf(0x66, 0x00, 0x0A))
        val writer = PayloadWriter(FlagSupplier(true, 3), ChannelTransform(null, 8))

        // take(4) ends collection after four results, and the destructuring pairs them with the
        // four frames in the order they were emitted.
        val (accepted, refused, otherHeader, status) = WrappedFlow(s0(frames), writer, 5).take(4).toList().map { it as AckResult }

        assertEquals(Accepted, accepted.status)
        assertEquals(listOf<Byte>(0x66), accepted.payload().toList())
        assertEquals(false, accepted.headerMismatch)
        val error = (refused.status as ErrorStatus).error
        assertTrue(error.message!!, error.message!!.contains("Ack failure: INVALID STATE"))
        assertEquals(listOf<Byte>(0x01), refused.payload().toList())
        // The writer asks for 0x61: an answer behind 0x60 still counts, marked.
        assertEquals(Accepted, otherHeader.status)
        assertEquals(true, otherHeader.headerMismatch)
        // The fourth frame does not start with 0x61 or 0x60, so it counts as no answer at all and
        // yields the shared IgnoredAck object.
        assertSame(IgnoredAck, status)
    }

    @Test
    fun aFailureOfTheStatusStreamFailsTheWritersObservers() = runBlocking {
        // Closing this channel with a cause makes the receiveAsFlow collector throw that cause,
        // which stands in for a lost link.
        val notified = Channel<ByteArray>()
        val channel = object : FirmwareApi {
            override val config: BaseMessage get() = StatusRequest
            override fun observeStatus(toggle: Boolean): Flow<ByteArray> = notified.receiveAsFlow()
            override suspend fun sendPayload(payload: ByteArray) = Unit
        }
        val writer = PayloadWriter(FlagSupplier(true, 3), ChannelTransform(channel, 8))

        val observer = async { runCatching { writer.observeStatus(false).collect { } }.exceptionOrNull() }
        // The observer waits for the writer's first error as soon as it starts (CollectWithErrorHandler).
        withTimeout(5_000) { writer.errorState.subscriptionCount.first { it > 0 } }
        notified.close(IOException("link lost"))

        assertEquals("link lost", withTimeout(5_000) { observer.await() }?.message)
    }

    @Test
    fun aWriteTakesOnlyTheAnswerToItsOwnOpcode() = runBlocking {
        // With UNLIMITED capacity, send in the launched coroutine never suspends, so both replies
        // queue however late the writer starts collecting.
        val notified = Channel<ByteArray>(Channel.UNLIMITED)
        val channel = object : FirmwareApi {
            override val config: BaseMessage get() = StatusRequest
            override fun observeStatus(toggle: Boolean): Flow<ByteArray> = notified.receiveAsFlow()
            override suspend fun sendPayload(payload: ByteArray) {
                // The module accepts another opcode first, then refuses this write (FlowAdapter kind 1 picks it).
                launch {
                    delay(300)
                    notified.send(byteArrayOf(0x61, 0x01, 1))
                    notified.send(byteArrayOf(0x61, 0x66, 4))
                }
            }
        }
        val writer = PayloadWriter(FlagSupplier(true, 3), ChannelTransform(channel, 8))

        // The Java callback of assertThrows cannot suspend, so a nested runBlocking runs the
        // write. The timeout ends the test if the writer never matches an answer.
        val refused = assertThrows(PayloadException::class.java) { runBlocking { withTimeout(10_000) { writer.sendPayload(byteArrayOf(0x66, 0)) } } }

        assertTrue(refused.message!!, refused.message!!.contains("INVALID STATE"))
    }
}
