/*
 * The Debug log level, a singleton with level 3; equals tests only the class, so every DebugLevel
 * is equal to every other and hashes to one constant.
 */
package unnamed;

public final class DebugLevel extends LogLevel {
    public static final DebugLevel INSTANCE = new DebugLevel(3);

    public DebugLevel(int level) {
        super(level);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DebugLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1644512297;
    }

    @Override
    public final String toString() {
        return "Debug";
    }
}
