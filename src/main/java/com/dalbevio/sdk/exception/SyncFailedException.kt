/*
 * A BehaviorException for failed syncs that takes no arguments and has a fixed message.
 */
package com.dalbevio.sdk.exception

class SyncFailedException : BehaviorException("Sync failed. Please check your network connection, check if the device is on and nearby")
