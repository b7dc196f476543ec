/*
 * The Data log level, a singleton built with level 4; equals checks only the class, so any two
 * DataLevel objects are equal and share one fixed hash code.
 */
package unnamed;

public final class DataLevel extends LogLevel {
    public static final DataLevel INSTANCE = new DataLevel(4);

    public DataLevel(int level) {
        super(level);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DataLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1715613460;
    }

    @Override
    public final String toString() {
        return "Data";
    }
}
