/*
 * A class filter that pairs an activity type with a minimum stride count.
 */
package unnamed

internal data class SetMinimumConsecutiveStrides(
    val activityType: ActivityType,
    val minimumNumberOfStrides: Int,
) : ClassFilter()
