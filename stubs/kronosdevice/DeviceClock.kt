// Stand-in: Kronos' device clock: the wall time and the time since boot.
package kronosdevice

import android.os.SystemClock

open class DeviceClock {
    open fun getCurrentTimeMs(): Long = System.currentTimeMillis()

    open fun getElapsedTimeMs(): Long = SystemClock.elapsedRealtime()
}
