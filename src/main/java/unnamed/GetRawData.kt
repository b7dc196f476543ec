/*
 * Carries an optional data position and size as a ClassFilter.
 */
package unnamed

data class GetRawData(
    val dataPosition: Int?,
    val dataSize: Int?
) : ClassFilter()
