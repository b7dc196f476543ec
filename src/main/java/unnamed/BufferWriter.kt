package unnamed

import app.bridge2.TaggedWrapper

/**
 * Writes a message backwards, from the end of [output]'s bytes: [space] is the index of the first
 * byte written so far, [minAlign] the largest alignment asked for.
 */
public class BufferWriter {
    public lateinit var output: TaggedWrapper
    public var space: Int = 0
    public var minAlign: Int = 1

    /**
     * Writes zero bytes until the written length plus [additionalBytes] is a multiple of [size]
     * (a power of two). The bytes must fit: the buffer does not grow.
     */
    public fun align(size: Int, additionalBytes: Int) {
        if (size > minAlign) minAlign = size
        val padding = (output.data.size - space + additionalBytes).inv() + 1 and size - 1
        repeat(padding) {
            space--
            output.data[space] = 0
        }
    }
}
