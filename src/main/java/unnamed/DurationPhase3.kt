/*
 * Event variant that holds an integer duration along with its side and header.
 */
package unnamed

data class DurationPhase3(val duration: Int, override val rawSide: RawSide, val header: EventHeader) : Event()
