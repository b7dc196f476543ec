package unnamed

import com.dalbevio.sdk.core.transfer.TransferCacheType

/**
 * Configuration class for device operations and caching strategies.
 *
 * @property transferCacheType Specifies how resource transfers should be cached (default: [TransferCacheType.Disk])
 * @property messageCacheStrategy Strategy for caching incoming messages (default: [NoCache])
 *
 * @see TransferCacheType
 */
public data class DeviceConfig internal constructor(
    val transferCacheType: TransferCacheType = TransferCacheType.Disk,
    val messageCacheStrategy: TypeFilter = NoCache,
)
