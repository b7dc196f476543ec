package unnamed

/**
 * Reads one frame a module sends ([opcode, type, body...]) into the message DeviceProtocol's parse
 * functions make of it: firmware info (0x15), hardware info (0x14), bootloader info (0x16), the
 * activity metadata (0x0D), the status (0x66, a reply or an event) and the raw-data header
 * (0x50, type 0) and its data frames (type 1), the peer link state (0xFA, 0xFE) and the module's clock (0x00: side, then
 * milliseconds u64), the MEMS configuration (0xE7), a resent chunk of the activity's records (0x05, type 1). Acknowledgements, errors and any other frame give null.
 */
public class MessageDecoder {
    public fun decode(frame: ByteArray): CandidateItem? {
        if (frame.size < 2) return null
        val opcode = frame[0].toInt() and 0xFF
        val type = frame[1].toInt() and 0xFF
        if (type != 0x00 && !(opcode == 0x66 && type == 0x02) && !((opcode == 0x50 || opcode == 0x05) && type == 0x01)) return null
        return when (opcode) {
            0x15 -> DeviceProtocol.parseFirmwareInfo(frame)
            0x14 -> DeviceProtocol.parseDeviceInfo(frame)
            0x16 -> FrameParser.parse(frame)
            0x0D -> DeviceProtocol.parseMetadata(frame)
            0x66 -> DeviceProtocol.parseStatus(frame)
            0x50 -> if (type == 0x01) parseRawDataFrame(frame) else DeviceProtocol.parseRawDataHeader(frame)
            0xFA, 0xFE -> PeerLinkMessage.parse(frame)
            0xE7 -> DeviceProtocol.parseMemsConfig(frame)
            0x05 -> parseChunkData(frame)
            0x00 -> frame.removed().let { TimeMessage(it.littleEndianLong(1..8), it[0].toSide()) }
            else -> null
        }
    }
}
