/*
 * The Info log level, a singleton with level 2; any two InfoLevel objects compare equal, whatever
 * level they carry, and hash to one constant.
 */
package unnamed;

public final class InfoLevel extends LogLevel {
    public static final InfoLevel INSTANCE = new InfoLevel(2);

    public InfoLevel(int level) {
        super(level);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1715774488;
    }

    @Override
    public final String toString() {
        return "Info";
    }
}
