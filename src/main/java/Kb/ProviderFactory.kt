package Kb

import f6.EncodingHolder
import unnamed.AdaptiveClock
import unnamed.DeviceClock
import unnamed.TimeSource

/**
 * The factory KeyedLazyProvider builds its time source with. Of the kinds of this merged factory
 * only 4 is made: the AdaptiveClock of a device's clock.
 */
class ProviderFactory(val kind: Int, private val source: DeviceClock, private val holder: EncodingHolder) : () -> TimeSource {
    override fun invoke(): TimeSource = AdaptiveClock(source, holder)
}
