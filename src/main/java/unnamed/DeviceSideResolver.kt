package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

/**
 * Helpers for device side resolution
 */
public object DeviceSideResolver {
    /** Resolves device side, falling back to the current side unless it is global */
    @JvmStatic
    public suspend fun resolveSide(): DeviceSide? {
        val fallback = DeviceSides.currentSide()
            .takeIf { it != DeviceSide.Global }
        // currentSideOrNull wins. A non-Global current side is used only when it returns null.
        return DeviceSides.currentSideOrNull() ?: fallback
    }
}
