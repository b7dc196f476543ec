// Stand-in: a clock that tells the time in ms since the epoch.
package time

interface TimeSource {
    fun now(): Long
}
