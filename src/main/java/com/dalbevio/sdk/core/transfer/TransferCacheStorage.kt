/*
 * Suspending contract for storing one Segment at a time and wiping stored data.
 */
package com.dalbevio.sdk.core.transfer

import unnamed.Segment

interface TransferCacheStorage {
    suspend fun save(segment: Segment)
    suspend fun clearData()
}
