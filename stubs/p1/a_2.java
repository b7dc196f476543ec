// Stand-in: an outside library's R8-renamed helper (library not identified) with the one static
// DfuUtils.logNumber / logJoined hand a message and a text to. Nothing in the app calls those two;
// it does nothing.
package p1;

public final class a_2 {
    public static void A(String message, String text) {
    }
}
