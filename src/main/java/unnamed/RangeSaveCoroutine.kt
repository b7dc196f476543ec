/*
 * Saves the receiver's segment to the cache unless the range is a CachedSegmentRange, then runs
 * block.
 */
package unnamed

internal suspend fun saveRange(
    input: TransferTypeChangeReceiver,
    range: Range2,
    store: TransferCacheManager,
    block: suspend (input: TransferTypeChangeReceiver) -> Unit,
) {
    // With a null cacheManager nothing is saved, but block still runs.
    if (range !is CachedSegmentRange) store.cacheManager?.save(input.segment)
    block(input)
}
