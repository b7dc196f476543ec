// Stand-in: an outside library's empty marker value under the name the merged classes read.
package defaults;

public enum EmptyValue {
    INSTANCE
}
