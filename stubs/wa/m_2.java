// Stand-in: Kotlin's UByte under the R8 name MessageType2 reads: Companion is UByte's companion,
// a(byte) the byte as UByte writes it (its unsigned value).
package wa;

import kotlin.UByte;

public final class m_2 {
    public static final UByte.Companion Companion = UByte.Companion;

    private m_2() {
    }

    public static String a(byte value) {
        return String.valueOf(Byte.toUnsignedInt(value));
    }
}
