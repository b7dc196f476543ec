package unnamed

import com.dalbevio.sdk.core.device.DeviceSide
import kotlin.coroutines.CoroutineContext

/** Coroutine context element carrying a device side and an optional second side. */
class DeviceSideContext(val primarySide: DeviceSide, val secondarySide: DeviceSide? = null) :
    CoroutineContext.Element {
    /**
     * The companion is the key, so coroutineContext[DeviceSideContext] finds this element.
     */
    companion object Key : CoroutineContext.Key<DeviceSideContext>

    override val key: CoroutineContext.Key<*>
        get() = Key

}
