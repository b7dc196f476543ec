package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspending handler for one message, using the caller's continuation.
 */
public interface MessageHandler {
   Object handle(BaseMessage message, ContinuationImpl continuation);
}
