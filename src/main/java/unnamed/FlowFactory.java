/*
 * Builds a Flow from a caller-supplied sensor marker and cache handle.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface FlowFactory {
    Flow createFlow(SensorMarker sensorMarker, CacheHandle cacheHandle);
}
