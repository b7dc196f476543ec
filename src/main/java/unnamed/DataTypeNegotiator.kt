package unnamed

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import kotlinx.coroutines.channels.ProducerScope

/**
 * Requests each selected data type and then signals completion on the producer channel
 */
internal class DataTypeNegotiator(
    private val dataTypes: Array<out AbstractBase>,
    private val fetcher: DataFetcher,
    private val useRealtime: Boolean
) {
    
    suspend fun negotiate(scope: ProducerScope<Any>) {
        if (dataTypes.isEmpty()) {
            throw IncorrectArgumentsException("At least one data type is required")
        }
        // Scans for the first type other than the default one; the result is not used
        for (type in dataTypes) {
            if (type != DefaultDataType) break
        }
        // The alternate type is fetched first and never in realtime, while the default type
        // honours useRealtime. Other types are not fetched.
        if (AlternateDataType in dataTypes) {
            fetcher.fetch(scope, AlternateDataType, false)
        }
        if (DefaultDataType in dataTypes) {
            fetcher.fetch(scope, DefaultDataType, useRealtime)
        }
        // Completion is sent only after both fetches return.
        scope.send(CompletionMarker)
    }
}
