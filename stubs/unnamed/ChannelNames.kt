// Stand-in: kotlinx.coroutines' Channel and SharedFlow members under the R8 names PayloadWriter
// calls: Channel.j = send, Channel.g = receive, Channel.c = cancel, SharedFlow.p = replayCache.
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow

suspend fun <E> Channel<E>.j(element: E) = send(element)

suspend fun <E> Channel<E>.g(): E = receive()

fun <E> Channel<E>.c() = cancel()

fun <T> SharedFlow<T>.p(): List<T> = replayCache
