/*
 * Holds a start and an end, each a nullable Long.
 */
package unnamed

data class GetAvailableRangeByPositionRange(
  public val start: Long?,
  public val end: Long?,
)
