package com.dalbevio.sdk.exception

/**
 * Exception for when a sync operation is already in progress.
 */
class SyncInProgressException : BehaviorException("A sync operation is already in progress.")
