// Stand-in: kotlinx.coroutines' CoroutineExceptionHandler.Key under the name a caller gives it.
package CoroutineTypes

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

val ExceptionHandlerKey: CoroutineContext.Key<CoroutineExceptionHandler> = CoroutineExceptionHandler
