package unnamed;

import kotlin.coroutines.Continuation;

public interface TimeSource {
    /**
     * Takes a continuation, so it may suspend. offsetAt is an ordinary call.
     */
    Object now(Continuation continuation);

    long offsetAt(long timestamp);
}
