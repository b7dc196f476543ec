/*
 * Byte holder wrapping a Unit value; EMPTY is a shared instance holding Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class UnitPayload extends ByteHolder {
    public static final UnitPayload EMPTY = new UnitPayload(Unit.INSTANCE);

    public UnitPayload(Object value) {
        super(value);
    }
}
