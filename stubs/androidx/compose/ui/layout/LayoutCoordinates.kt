// Stand-in: Jetpack Compose's LayoutCoordinates (a laid-out element's place in its window) and its
// boundsInWindow, as NodeBounds and FirstAttachedModifier read them.
package androidx.compose.ui.layout

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

class LayoutCoordinates(
    val positionInWindow: Offset,
    val width: Float,
    val height: Float,
    val isAttached: Boolean = true,
)

fun LayoutCoordinates.boundsInWindow(): Rect =
    Rect(positionInWindow.x, positionInWindow.y, positionInWindow.x + width, positionInWindow.y + height)
