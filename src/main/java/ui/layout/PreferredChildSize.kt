/*
 * Immutable value that groups a crop rectangle with two child sizes; data class equality compares
 * all three.
 */
package ui.layout

import android.graphics.Rect
import android.util.Size

data class PreferredChildSize(
    val cropRectBeforeScaling: Rect,
    val childSizeToScale: Size,
    val originalSelectedChildSize: Size
)
