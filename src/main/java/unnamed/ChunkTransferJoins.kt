package unnamed

/**
 * Reads a resent chunk of the activity's records ([05, 01, side, mode, index u16, length u16,
 * bytes...]) into the ChunkDataMessage the transfer takes. The index is not kept: the tracker counts
 * the chunks of the range it asked for.
 */
fun parseChunkData(frame: ByteArray): ChunkDataMessage = frame.removed().let {
    val length = it.littleEndianInt(4..5)
    ChunkDataMessage(it[0].toSide(), MessageSignalMode.Standard, length, it.copyOfRange(6, 6 + length))
}
