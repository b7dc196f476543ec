/*
 * Raised when an activity is not started; the default empty activityId leaves the ID out of the
 * message.
 */
package com.dalbevio.sdk.core.exception

class ActivityNotStartedException(val activityId: String = "") : ActivityException(
    cause = if (activityId.isNotEmpty()) "Activity with ID $activityId is not started." else "Activity is not started."
)
