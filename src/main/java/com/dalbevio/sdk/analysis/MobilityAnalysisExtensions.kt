package com.dalbevio.sdk.analysis

import com.dalbevio.sdk.core.exception.DalbevioException
import com.dalbevio.sdk.exception.BehaviorExecutionException
import com.dalbevio.sdk.exception.SessionException

/**
 * Internal exception extensions for MobilityAnalysis
 */
internal fun Throwable.mapToSessionException(): SessionException {
    // A SessionException passes through unchanged; anything else is rewrapped with only its
    // message, or a default when null.
    return when (this) {
        is SessionException -> this
        else -> SessionException(message ?: "Session operation failed")
    }
}

/**
 * Maps any Throwable to BehaviorExecutionException if not already a DalbevioException.
 */
internal fun Throwable.mapToBehaviorException(): DalbevioException {
    // Any DalbevioException is returned as is, even one that is not a BehaviorExecutionException.
    return when (this) {
        is DalbevioException -> this
        else -> BehaviorExecutionException(message ?: "Behavior operation failed")
    }
}
