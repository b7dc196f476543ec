// Stand-in: Kronos' SntpResponseCache: the stored sync and the device clock it was taken on.
package kronoscache

import kronosclock.PreferenceStore
import kronosdevice.DeviceClock

class ResponseCache(@JvmField val store: PreferenceStore, @JvmField val deviceClock: DeviceClock)
