// Stand-in: Media3's DataReader: reads bytes into a buffer, -1 at the end.
package datasource

interface DataReader {
    fun read(buffer: ByteArray, offset: Int, length: Int): Int
}
