/*
 * Raised when an activity is already started; an empty activityId gives a message without any ID.
 */
package com.dalbevio.sdk.core.exception

class ActivityAlreadyStartedException(val activityId: String = "") : ActivityException(
    cause = if (activityId.isNotEmpty()) "Activity with ID $activityId is already started." else "Activity is already started."
)
