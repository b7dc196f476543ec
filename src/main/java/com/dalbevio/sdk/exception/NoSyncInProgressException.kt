package com.dalbevio.sdk.exception

/**
 * Exception for no sync in progress.
 */
class NoSyncInProgressException : BehaviorException("No sync operation is currently in progress.")
