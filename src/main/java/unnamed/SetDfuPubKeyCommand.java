/*
 * A command value holding an offset and a byte array. It equals another only when that one is
 * exactly this class with the same offset and the same bytes.
 */
package unnamed;

import java.util.Arrays;

public final class SetDfuPubKeyCommand extends ClassFilter {
    public final int offset;
    public final byte[] data;

    public SetDfuPubKeyCommand(int offset, byte[] data) {
        this.offset = offset;
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || SetDfuPubKeyCommand.class != other.getClass()) {
            return false;
        }

        SetDfuPubKeyCommand command = (SetDfuPubKeyCommand) other;

        if (this.offset == command.offset) {
            // Arrays.equals compares contents, so separate arrays holding the same bytes still
            // count as equal.
            if (!Arrays.equals(this.data, command.data)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // With offset 2 and an array hash of 100, the result is 100 + 2 * 31 = 162.
        return Arrays.hashCode(this.data)
                + offset * 31;
    }

    @Override
    public final String toString() {
        return "SetDfuPubKey(offset=" + this.offset + ", data=" + SensorPayloadCodec.toHexString(this.data, null, 7) + ")";
    }
}
