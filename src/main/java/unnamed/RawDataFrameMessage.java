/*
 * An incoming message that wraps a raw byte array; its equality, hash and text are all based on
 * the array's contents rather than its identity.
 */
package unnamed;

import java.util.Arrays;

import strings.StringHelpers;

public final class RawDataFrameMessage extends IncomingMessage {
    /**
     * The array is stored as passed in, so later changes to it by the caller show through here.
     */
    public final byte[] data;

    public RawDataFrameMessage(byte[] data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RawDataFrameMessage)) {
            return false;
        }
        byte[] otherData = ((RawDataFrameMessage) other).data;
        // Arrays.equals compares element by element: distinct arrays holding the same bytes are
        // equal, and two null arrays compare equal too.
        if (!Arrays.equals(this.data, otherData)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("RawDataFrameMessage(data=", Arrays.toString(data), ")");
    }
}
