/*
 * Finds a layout node's bounding rectangle in window coordinates. It prefers attached coordinates
 * taken from the node's modifier info and otherwise falls back to the node's own coordinates. Any
 * exception during the lookup is logged as a warning and yields null, which containsPoint treats
 * as a miss.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ModifierInfo
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.LayoutNode
import com.amplitude.common.Logger

class NodeBounds(val logger: Logger) {

	fun getBounds(node: LayoutNode): Rect? {
		try {
			val modifierInfo = node.getModifierInfo()
			val attachedInfo = (xa.o_2.O0(modifierInfo) as ModifierInfo?)
				?.takeIf { it.coordinates?.isAttached == true }
			// only searched when the first candidate is not attached
			val fallbackInfo by lazy(AttachedModifierLookup(modifierInfo))
			val coordinates = (attachedInfo ?: fallbackInfo)?.coordinates
			return (coordinates ?: node.coordinates).boundsInWindow()
		} catch (e: Exception) {
			logger.warn("Could not fetch position for LayoutNode")
			return null
		}
	}

	// Checks whether a point lies within the node's bounds
	fun containsPoint(node: LayoutNode, point: Pair<Float, Float>): Boolean {
		val bounds = getBounds(node) ?: return false
		// Rect.contains includes the left and top edges but excludes the right and bottom edges,
		// so a point exactly on the right edge returns false.
		return bounds.contains(Offset(point.first, point.second))
	}

}
