// Stands in for R8's outlined string helper (class `text.LogStrings` in the build): concat joins
// its parts, as the region table's URLs are built with it.
package text;

public final class LogStrings {
    private LogStrings() {
    }

    public static String concat(String... parts) {
        return String.join("", parts);
    }
}
