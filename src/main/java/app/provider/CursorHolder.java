/*
 * Mutable holder for a single Cursor reference, which starts as null and has no opening or closing
 * logic of its own.
 */
package app.provider;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
