package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** The flow as it is, with each value it passes written as a debug line under [label]. */
fun <T> Flow<T>.withLogging(label: () -> String): Flow<T> = onEach { value -> Logger.debug { "${label()}: $value" } }
