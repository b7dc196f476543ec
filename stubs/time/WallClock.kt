// Stand-in: a wall clock (Firebase transport's WallTimeClock).
package time

class WallClock {
    fun getTime(): Long = System.currentTimeMillis()
}
