/*
 * Returns the first modifier entry whose layout coordinates are attached, or null when none are.
 */
package unnamed

import androidx.compose.ui.layout.ModifierInfo

class FirstAttachedModifier(
    val items: List<ModifierInfo>,
) : () -> ModifierInfo? {
    override fun invoke(): ModifierInfo? {
        return items.firstOrNull { it.coordinates.isAttached }
    }
}
