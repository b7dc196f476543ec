// Stand-in: Jetpack Compose's LayoutNode as NodeBounds reads it: its coordinates and its modifiers.
package androidx.compose.ui.node

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.ModifierInfo

class LayoutNode(val coordinates: LayoutCoordinates, private val modifierInfo: List<ModifierInfo> = emptyList()) {
    fun getModifierInfo(): List<ModifierInfo> = modifierInfo
}
