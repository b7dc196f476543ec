/*
 * Wraps one byte as a message type; equality and hash depend on the byte alone, so two instances
 * holding the same byte are equal.
 */
package unnamed;

import kotlin.UByte;

public final class MessageType2 {

    public final byte value;

    public MessageType2(byte value) {
        this.value = value;
    }

    /**
     * Compares two raw bytes directly, matching what equals does on wrapped values but without
     * boxing.
     */
    public static final boolean equalsImpl0(byte first, byte second) {
        UByte.Companion companion = wa.m_2.Companion;
        return first == second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MessageType2) {
            byte other = ((MessageType2) obj).value;
            return this.value == other;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        UByte.Companion companion = wa.m_2.Companion;
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return A.LogStrings.concat("MessageType(value=", wa.m_2.a(this.value), ")");
    }
}
