// Stand-in: Jetpack Compose's ModifierInfo: a modifier of a layout node with the coordinates it
// lays out at.
package androidx.compose.ui.layout

class ModifierInfo(val modifier: Any?, val coordinates: LayoutCoordinates)
