/*
 * Base for side-tagged messages whose DeviceSide is computed on each read from the subclass's raw
 * protocol side; subclasses can't override it.
 */
package unnamed

import com.dalbevio.sdk.core.device.DeviceSide

abstract class SideMappedEvent : SideMessage() {
    abstract val rawSide: DeviceProtocol

    final override val side: DeviceSide
        get() {
            var raw = rawSide
            var mapped = when (raw) {
                DeviceProtocol.Right -> DeviceSide.Right
                DeviceProtocol.Left -> DeviceSide.Left
                // Global and Both both map to DeviceSide.Global, so that distinction is lost.
                DeviceProtocol.Global,
                DeviceProtocol.Both -> DeviceSide.Global
                // Any other DeviceProtocol value is no side: what an exhaustive when throws.
                else -> throw NoWhenBranchMatchedException()
            }
            return mapped
        }
}
