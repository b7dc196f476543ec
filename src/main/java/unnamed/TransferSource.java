package unnamed;

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException;
import com.dalbevio.sdk.core.exception.IncorrectStateException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods that take a Continuation are suspending: they may return the suspension marker instead
 * of a result.
 */
public interface TransferSource {
    float progressOf(Segment segment, CacheHandle cache);
    Object readCache(CacheHandle cache, Continuation continuation) throws IncorrectStateException;
    Object readSensor(SensorMarker sensor, Continuation continuation);
    Object writeCache(CacheHandle cache, Segment segment, Continuation continuation);
    Flow wrapFlow(CacheHandle cache, Flow flow);
    /**
     * May fail with either exception.
     */
    Object check(CacheHandle cache, Continuation continuation) throws IncorrectArgumentsException, IncorrectStateException;
}
