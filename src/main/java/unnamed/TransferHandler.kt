@file:Suppress("UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Serves the transfer of one kind of data over a [Range]: from the device (SegmentRangeResolver for
 * raw data, SegmentRangeTracker for processed data) or from the cache (DiskCacheManager). It is one
 * interface under several names (also TransferSource, RangeResolver, RangeChecker, SegmentCache),
 * and its implementers and callers name the same members differently. Each member is here under
 * all its names: every name calls the next one of its group, so an implementer gives any one of
 * them and the others follow.
 */
interface TransferHandler {
    /** The fraction of [range] transferred once [segment] has arrived. */
    fun progressOf(segment: Segment, range: Range): Float = measureCost(segment, range)
    fun measureCost(range: Segment, criteria: Range): Float = positionFraction(range, criteria)
    fun positionFraction(segment: Segment, primary: Range): Float = progressOf(segment, primary)

    /** The part of [range] this handler can serve, or EmptyRange. */
    suspend fun readCache(range: Range): Range = load(range)
    suspend fun load(range: Range): Range = resolveRange(range)
    suspend fun resolveRange(range: Range): Range = handle(range)
    suspend fun handle(range: Range): Range = readCache(range)

    /** Whether this handler serves data of [type]. */
    suspend fun readSensor(type: SensorMarker): Boolean = loadAll(type)
    suspend fun loadAll(sensor: SensorMarker): Boolean = isSentinel(sensor)
    suspend fun isSentinel(context: SensorMarker): Boolean = isValid(context)
    suspend fun isValid(condition: Condition): Boolean = canHandle(condition)
    suspend fun canHandle(type: SensorMarker): Boolean = readSensor(type)

    /** What remains of [range] to transfer after [segment]. */
    suspend fun writeCache(range: Range, segment: Segment): Range = saveWithType(range, segment)
    suspend fun saveWithType(range: Range, segment: Segment): Range = trimToSegment(range, segment)
    suspend fun trimToSegment(range: Range, segment: Segment): Range = subRangeFrom(range, segment)
    suspend fun subRangeFrom(primary: Range, segment: Segment): Range = handle(primary, segment)
    suspend fun handle(range: Range, segment: Segment): Range = writeCache(range, segment)

    /** The transfer of [range], built over the device's messages [flow]. */
    fun wrapFlow(range: Range, flow: Flow<Any>): Flow<TransferData> = download(range, flow)
    fun download(range: Range, flow: Flow<Any>): Flow<TransferData> =
        getFlow(range, flow as Flow<Message>) as Flow<TransferData>
    fun getFlow(range: Range, send: Flow<Message>): Flow<Message> =
        observeRange(range, send as Flow<SensorMarker>) as Flow<Message>
    fun observeRange(primary: Range, flow: Flow<SensorMarker>): Flow<SensorMarker> =
        wrapFlow(primary, flow as Flow<Any>) as Flow<SensorMarker>

    /** Whether [range] is one this handler can transfer. */
    suspend fun check(range: Range): Boolean = remove(range)
    suspend fun remove(range: Range): Boolean = validateSegment(range)
    suspend fun validateSegment(range: Range): Boolean = validateRange(range)
    suspend fun validateRange(primary: Range): Boolean = check(primary)
}

typealias RangeResolver = TransferHandler

typealias RangeChecker = TransferHandler

typealias SegmentCache = TransferHandler
