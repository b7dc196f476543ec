// Stand-in: Kronos' AndroidSystemClock (kind 8 of the class R8 merged it into): the device's wall
// time and time since boot.
package clocks

import kronosdevice.DeviceClock

class TimeSource(@JvmField val kind: Int) : DeviceClock()
