package unnamed

/**
 * Minimum stride count per activity type; no range check is applied here.
 */
internal data class SetMinimumConsecutiveStrides(
    val activityType: WalkingAlgoType,
    val minimumNumberOfStrides: Int,
) : ClassFilter()
