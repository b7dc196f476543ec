// Stand-in: R8 names of ktor's real response and call members that CallResponseContinuation reads:
// a response's call (x) and a call's response (d).
package app.http

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse

fun HttpResponse.x(): HttpClientCall = call

fun HttpClientCall.d(): HttpResponse = response
