package unnamed;

import text.LogStrings;

/**
 * Command that carries an unparsed byte payload. toString prints the payload as hex.
 */
public final class RawCommand extends ClassFilter {
    public final byte[] data;

    public RawCommand(byte[] data) {
        this.data = data;
    }

    /** A command of the single byte [opcode], such as the 0xE7 read of the MEMS configuration. */
    public RawCommand(byte opcode) {
        this(new byte[]{opcode});
    }

    @Override
    public final String toString() {
        return LogStrings.concat("RawCommand(data=", SensorPayloadCodec.toHexString(this.data, null, 7), ")");
    }
}
