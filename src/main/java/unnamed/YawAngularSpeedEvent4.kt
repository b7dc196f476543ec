/*
 * Event variant that holds a double speed together with its side and header.
 */
package unnamed

data class YawAngularSpeedEvent4(val speed: Double, override val rawSide: RawSide, val header: EventHeader) : Event()
