// Stand-in: okio's end of central directory record under the name DispatchThunk uses.
package app.livedata

class ZipEndRecord(val commentByteCount: Int, val entryCount: Long, val centralDirectoryOffset: Long)
