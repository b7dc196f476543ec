// Stand-in: the Flutter engine's BinaryMessageHandler under the name the merged classes implement.
package channel

import java.nio.ByteBuffer
import replies.ReplyCallback

interface MessageHandler {
    fun onMessage(message: ByteBuffer, reply: ReplyCallback)
}
