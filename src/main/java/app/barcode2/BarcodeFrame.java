/*
 * Snapshots a barcode result's bounding box and corner points when constructed, keeping the result
 * itself alongside them in public final fields.
 */
package app.barcode2;

import android.graphics.Point;
import android.graphics.Rect;

import app.barcode3.BarcodeResult;

public final class BarcodeFrame {
    public final Rect bounds;
    public final Point[] corners;
    public final BarcodeResult source;

    public BarcodeFrame(BarcodeResult r1) {
        this.source = r1;
        this.bounds = r1.getBoundingBox();
        this.corners = r1.getCornerPoints();
    }
}
