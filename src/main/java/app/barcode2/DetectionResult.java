/*
 * Holds a count and a names array exactly as given, with no check that the count matches the
 * array's length.
 */
package app.barcode2;

public final class DetectionResult {
    public final int count;
    public final String[] names;

    public DetectionResult(int i, String[] strArr) {
        this.count = i;
        this.names = strArr;
    }
}
