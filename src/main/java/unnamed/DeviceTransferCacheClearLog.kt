package unnamed

private fun deviceTransferCacheClearLog(cache: DiskCacheManager) {
    // Identifies the device by the cache's key, at info level.
    ZLogger.info { "Clearing transfer cache for device: ${cache.cacheKey}" }
}
