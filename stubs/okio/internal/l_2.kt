// Stand-in: okio's ZipFiles helpers under their R8 names: b writes a number as hex, c reads one
// central directory entry, a indexes the entries by path.
package okio.internal

import java.io.IOException
import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath

object l_2 {
    @JvmStatic
    fun b(value: Int): String = "0x" + Integer.toHexString(value)

    /** Reads a central directory file header (signature 0x02014b50), the source left after it. */
    @JvmStatic
    fun c(source: BufferedSource): i {
        val signature = source.readIntLe()
        if (signature != 0x02014b50) throw IOException("bad zip: expected ${b(0x02014b50)} but was ${b(signature)}")
        source.skip(24)
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toInt() and 0xffff
        val commentSize = source.readShortLe().toInt() and 0xffff
        source.skip(8)
        val offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameSize.toLong())
        source.skip(extraSize.toLong() + commentSize)
        return i("/".toPath() / name, name.endsWith("/"), offset)
    }

    @JvmStatic
    fun a(entries: List<i>): Map<Path, i> = entries.associateBy { it.path }
}
