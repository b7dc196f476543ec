/*
 * Keeps activityId; when it is non-empty the message names it, e.g. "Activity with ID 7 is not
 * tracked."
 */
package com.dalbevio.sdk.core.exception

class UntrackedActivityException(val activityId: String = ""): ActivityException(
    if (activityId.isNotEmpty()) {
        "Activity with ID $activityId is not tracked."
    } else {
        "Activity is not tracked."
    }
)
