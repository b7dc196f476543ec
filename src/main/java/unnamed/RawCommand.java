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

    @Override
    public final String toString() {
        return LogStrings.concat("RawCommand(data=", SensorPayloadCodec.toHexString(this.data, null, 7), ")");
    }
}
