/*
 * Closed set of cache choices: in memory, on disk, or none.
 */
package com.dalbevio.sdk.core.transfer

sealed interface TransferCacheType {
    object Memory : TransferCacheType
    object None : TransferCacheType
    object Disk : TransferCacheType
}
