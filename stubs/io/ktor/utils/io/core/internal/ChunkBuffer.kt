// Stand-in: ktor 2's ChunkBuffer with its R8 members (ktor 3, on the class path, has none of them):
// a = its memory, b / c = its read / write positions, c(n) discards n read bytes.
package io.ktor.utils.io.core.internal

import java.io.EOFException
import java.nio.ByteBuffer

class ChunkBuffer(@JvmField val a: ByteBuffer) {
    @JvmField
    var b: Int = 0

    @JvmField
    var c: Int = 0

    fun c(count: Int) {
        if (count > c - b) throw EOFException("Unable to discard $count bytes: only ${c - b} available")
        b += count
    }
}
