// Stand-in: Media3's Clock: elapsed real time.
package app.time

import android.os.SystemClock

open class Clock {
    open fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
