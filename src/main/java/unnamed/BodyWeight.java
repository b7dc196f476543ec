/*
 * Value wrapper for a single int weight, one SensorPayloadCodec variant, whose equality and hash
 * depend only on that int.
 */
package unnamed;

import text.StringBuilders;

public final class BodyWeight extends SensorPayloadCodec {
    public final int weight;

    public BodyWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof BodyWeight) && this.weight == ((BodyWeight) obj).weight) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.weight);
    }

    @Override
    public final String toString() {
        return StringBuilders.appendIntAndBuild(new StringBuilder("BodyWeight(weight="), this.weight, ")");
    }
}
