package com.dalbevio.sdk.exception

/**
 * Exception for already synced data.
 */
class AlreadySyncedException : BehaviorException("Data has already been synced.")
