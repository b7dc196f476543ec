package unnamed

/** The range under the name the cache and the range handlers use. */
typealias Range = CacheHandle

/** A range as the Kotlin files bound it. */
typealias Range2 = CacheHandle

typealias BoundedRange = Range2

/**
 * The range under the names the Java frames of TransferManager keep it by (ConfigureContinuation,
 * FindTransferHandlerContinuation): every CacheHandle is one.
 */
interface TransferRange
interface TransferState
