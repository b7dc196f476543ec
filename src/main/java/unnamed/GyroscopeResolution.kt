package unnamed

/**
 * The gyroscope's resolution in a raw-data header. A module reports only code 6 (parseRawDataHeader
 * refuses any other), so the header holds it as the constant DEFAULT instead of a field.
 */
public enum class GyroscopeResolution(public val code: Int) {
    DEFAULT(6),
}
