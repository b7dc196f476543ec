// Stand-in: okio's ZipEntry under its R8 name: the entry's path in the zip, whether it is a
// directory, and h, the offset of its local header.
package okio.internal

import okio.Path

class i(val path: Path, val isDirectory: Boolean, @JvmField val h: Long)
