/*
 * The Dev log level, a singleton with level 10, the highest of the levels here; equality depends
 * on class alone and the hash is a constant.
 */
package unnamed;

public final class DevLevel extends LogLevel {
    public static final DevLevel INSTANCE = new DevLevel(10);

    public DevLevel(int level) {
        super(level);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DevLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1607225493;
    }

    @Override
    public final String toString() {
        return "Dev";
    }
}
