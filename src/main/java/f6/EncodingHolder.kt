package f6

import kotlin.time.Clock

/**
 * The clocks AdaptiveClock reads: [timeSource] is the real time it aligns the device's clock to,
 * [clock] the time its log lines carry.
 */
class EncodingHolder(val timeSource: Clock = Clock.System, val clock: Clock = timeSource)
