package com.dalbevio.sdk.core.exception

/**
 * Base exception for activity-related errors in the Dalbevio SDK.
 * */
abstract class ActivityException(cause: String) : DalbevioException(cause)
