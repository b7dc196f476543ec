/*
 * The Error log level, a singleton with level 1; it shares that number with SevereLevel and
 * WarningLevel but equals neither, since equals checks the class.
 */
package unnamed;

public final class ErrorLevel extends LogLevel {
    public static final ErrorLevel INSTANCE = new ErrorLevel(1);

    public ErrorLevel(int level) {
        super(level);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1645838302;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
