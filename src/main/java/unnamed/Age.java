/*
 * Wraps a single integer age as a payload value with value-based equality: two instances are equal
 * exactly when their ages match, and the hash is taken from that same field.
 */
package unnamed;

public final class Age extends SensorPayloadCodec {
    public final int age;

    public Age(int age) {
        this.age = age;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Age)) {
            return false;
        }

        return age == ((Age) other).age;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(age);
    }

    @Override
    public final String toString() {
        return "Age(age=" + age + ")";
    }
}
