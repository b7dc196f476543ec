// Stands in for R8's outlined string-building helper (class `text.StringBuilders` in the build):
// appends the last field of a toString and closes it.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendIntAndBuild(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
