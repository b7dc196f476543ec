// Stand-in: kotlinx.coroutines' map under the name the SDK's battery levels use; the real one.
package transforms

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T, R> TransformingFlow(upstream: Flow<T>, transform: suspend (T) -> R): Flow<R> = upstream.map(transform)
