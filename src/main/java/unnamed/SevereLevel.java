/*
 * The Severe log level, a singleton with level 1; equality is decided by class alone, so it
 * differs from ErrorLevel and WarningLevel despite the same number.
 */
package unnamed;

public final class SevereLevel extends LogLevel {
    public static final SevereLevel INSTANCE = new SevereLevel(1);

    public SevereLevel(int level) {
        super(level);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SevereLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -129708194;
    }

    @Override
    public final String toString() {
        return "Severe";
    }
}
