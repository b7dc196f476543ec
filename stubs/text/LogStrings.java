// Stands in for R8's outlined string and hash helpers (class `text.LogStrings` in the build), as
// the data classes' toString and hashCode call them.
package text;

public final class LogStrings {
    private LogStrings() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }

    public static String appendInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendBoolean(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** One step of a data class hash: adds the flag's hash, then multiplies. */
    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
