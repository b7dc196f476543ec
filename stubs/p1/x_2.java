// Stand-in: an outside library's R8-renamed helper (library not identified) with the one static
// DfuUtils.checkAll calls on each of its ints. Nothing in the app calls checkAll; it checks nothing.
package p1;

public final class x_2 {
    public static void F(int value) {
    }
}
