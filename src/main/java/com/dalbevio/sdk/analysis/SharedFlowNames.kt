package com.dalbevio.sdk.analysis

import kotlinx.coroutines.flow.MutableSharedFlow

/** MutableSharedFlow.tryEmit under the R8 name SyncProgressCollector calls: emits without suspending. */
internal fun <T> MutableSharedFlow<T>.d(value: T): Boolean = tryEmit(value)
