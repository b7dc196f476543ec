package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests [BatteryLevelRequest] through the executor of [source] and emits the result
 * to this collector.
 *
 * @param source The fetcher whose executor handles the request.
 */
internal suspend fun FlowCollector<Any?>.flowForward(source: DeviceInfoFetcher) {
    // If the request throws, the failure propagates and nothing is emitted.
    val result = source.executor.request(BatteryLevelRequest)
    emit(result)
}
