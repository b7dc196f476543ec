/*
 * Wraps a single integer height as a payload value with value-based equality. Two instances are
 * equal exactly when their heights match, so BodyHeight(180) equals another BodyHeight(180), and
 * the hash is taken from that same field.
 */
package unnamed;

public final class BodyHeight extends SensorPayloadCodec {
    public final int height;

    public BodyHeight(int height) {
        super();
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof BodyHeight) {
            return this.height == ((BodyHeight) other).height;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.height);
    }

    @Override
    public final String toString() {
        return "BodyHeight(height=" + this.height + ")";
    }
}
