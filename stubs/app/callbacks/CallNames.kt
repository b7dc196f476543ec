// Stand-in: names of real library members that DispatchLambda calls: a ktor cookie's name (a) and
// the failure of a deferred result (failWith, kotlinx.coroutines' completeExceptionally).
package app.callbacks

import io.ktor.http.Cookie
import kotlinx.coroutines.CompletableDeferred

val Cookie.a: String get() = name

fun CompletableDeferred<*>.failWith(error: Throwable): Boolean = completeExceptionally(error)
