// Stand-in: Kronos' SNTP response: the device's wall and boot times at the sync and the offset of
// the network time from the wall time.
package kronossync

import kronosdevice.DeviceClock

class SntpResponse(
    @JvmField val deviceCurrentTime: Long,
    @JvmField val deviceElapsedTime: Long,
    @JvmField val offset: Long,
    @JvmField val deviceClock: DeviceClock,
)
