// Stand-in: okio's members under the R8 names DispatchThunk calls, the real ones: a file system's
// e opens a file to read, a handle's e a source at an offset; a buffered source's e, o and f read a
// little-endian int, short and long, p reads that many bytes as UTF-8.
package app.bridge

import okio.BufferedSource
import okio.FileHandle
import okio.FileSystem
import okio.Path
import okio.Source

fun FileSystem.e(path: Path): FileHandle = openReadOnly(path)

fun FileHandle.e(offset: Long): Source = source(offset)

fun BufferedSource.e(): Int = readIntLe()

fun BufferedSource.o(): Short = readShortLe()

fun BufferedSource.f(): Long = readLongLe()

fun BufferedSource.p(byteCount: Int): String = readUtf8(byteCount.toLong())
