package flows

import flow.WrappedFlow
import kotlinx.coroutines.flow.Flow

/** WrappedFlow under the name the connection state stream builds it by, with its values' type. */
@Suppress("UNCHECKED_CAST")
fun <T> ConnectionStateFlow(upstream: Flow<T>, arg: Any?, kind: Int): Flow<T> =
    WrappedFlow(upstream as Flow<Any?>, arg, kind) as Flow<T>
