/*
 * Value wrapper for one int size, a SensorPayloadCodec variant, whose equality and hash depend
 * only on that int.
 */
package unnamed;

import text.StringBuilders;

public final class SoleSize extends SensorPayloadCodec {
    public final int size;

    public SoleSize(int size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof SoleSize) && this.size == ((SoleSize) obj).size) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int unchanged, so SoleSize(42) hashes to 42, consistent
        // with equals comparing only size.
        return Integer.hashCode(this.size);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendIntAndBuild(new StringBuilder("SoleSize(size="), this.size, ")");
    }
}
