/*
 * Pairs a text with a length, both stored exactly as passed in.
 */
package app.barcode2;

public final class TextInfo {
    public final String text;
    public final int length;

    public TextInfo(String txt, int len) {
        this.text = txt;
        this.length = len;
    }
}
