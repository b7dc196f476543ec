/*
 * Event variant that pairs an integer duration with its side and header.
 */
package unnamed

data class DurationPhase2(val duration: Int, override val rawSide: RawSide, val header: EventHeader) : Event()
