package unnamed

/** The bytes a BufferWriter lays a message out in (CommandSender's TaggedWrapper(data = ...)). */
public class MessageBuffer(public val data: ByteArray)
