// Stand-in: Firebase transport's UptimeClock (kind 12).
package clocks

class TaggedClock(private val kind: Int)
