/*
 * The Warning log level, a singleton with level 1, the same number as ErrorLevel and SevereLevel;
 * equals compares class only, so it never matches either.
 */
package unnamed;

public final class WarningLevel extends LogLevel {
    public static final WarningLevel INSTANCE = new WarningLevel(1);

    public WarningLevel(int level) {
        super(level);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WarningLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -588890126;
    }

    @Override
    public final String toString() {
        return "Warning";
    }
}
