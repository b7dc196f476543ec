package com.dalbevio.dfu

import com.dalbevio.sdk.core.connection.ConnectionState

// Predicate matching a disconnected connection state.
internal val isDisconnected: suspend (Any?) -> Boolean = { it is ConnectionState.Disconnected }
