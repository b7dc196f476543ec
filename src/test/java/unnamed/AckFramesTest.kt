package unnamed

import flow.WrappedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import suppliers.FlagSupplier
import transforms.ChannelTransform

/** How the payload writer reads the command channel (WrappedFlow kind 5 over DeviceEventRouter kind 5). */
class AckFramesTest {
    @Test
    fun framesAreReadAsAcknowledgementsRefusalsOrNothing() = runBlocking {
        val frames = MutableSharedFlow<ByteArray>(replay = 4)
        frames.tryEmit(byteArrayOf(0x61, 0x66, 1))
        frames.tryEmit(byteArrayOf(0x61, 0x01, 4))
        frames.tryEmit(byteArrayOf(0x60, 0x02, 1))
        frames.tryEmit(byteArrayOf(0x66, 0x00, 0x0A))
        val writer = PayloadWriter(FlagSupplier(true, 3), ChannelTransform(null, 8))

        val (accepted, refused, otherHeader, status) = WrappedFlow(frames, writer, 5).take(4).toList().map { it as AckResult }

        assertEquals(Accepted, accepted.status)
        assertEquals(listOf<Byte>(0x66), accepted.payload().toList())
        assertEquals(false, accepted.headerMismatch)
        val error = (refused.status as ErrorStatus).error
        assertTrue(error.message!!, error.message!!.contains("Ack failure: INVALID STATE"))
        assertEquals(listOf<Byte>(0x01), refused.payload().toList())
        // The writer asks for 0x61: an answer behind 0x60 still counts, marked.
        assertEquals(Accepted, otherHeader.status)
        assertEquals(true, otherHeader.headerMismatch)
        assertSame(IgnoredAck, status)
    }
}
