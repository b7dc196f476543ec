// Stands in for R8's outlined string concatenation under the name the solver's toString methods
// call: the project's own `text.LogStrings.concat`.
package text;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return LogStrings.concat(first, second);
    }
}
