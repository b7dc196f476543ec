package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.o

/**
 * Suspends while [flow] is processed with an [IsRegisteredPredicate].
 */
internal suspend fun drainFlow(flow: Flow<Any?>) {
    // Each call builds a fresh IsRegisteredPredicate, so none is shared between calls.
    flow.o(IsRegisteredPredicate())
}
