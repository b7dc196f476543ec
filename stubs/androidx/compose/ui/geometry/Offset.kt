// Stand-in: Jetpack Compose's Offset (a point in pixels), as NodeBounds builds one.
package androidx.compose.ui.geometry

data class Offset(val x: Float, val y: Float)
