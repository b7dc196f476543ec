// Stand-in: Kronos' KronosClockImpl: the SNTP service and the device clock the synced time rests on.
package ntpclock

import kronosdevice.DeviceClock
import ntp.TrueTimeImpl

class SyncedClock(@JvmField val ntpService: TrueTimeImpl, @JvmField val deviceClock: DeviceClock)
