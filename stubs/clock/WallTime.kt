// Stand-in: Firebase transport's WallTimeClock.
package clock

class WallTime
