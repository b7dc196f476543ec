// Stand-in: ktor's HttpResponseData under its R8 name Z9.g_2 (the real one) and its members under
// their R8 names, as HttpResponseImpl reads them; ByteReadChannel.Empty as `empty`.
package app.http

import io.ktor.client.request.HttpResponseData
import io.ktor.utils.io.ByteReadChannel

val HttpResponseData.a get() = statusCode
val HttpResponseData.b get() = requestTime
val HttpResponseData.c get() = headers
val HttpResponseData.d get() = version
val HttpResponseData.e get() = body
val HttpResponseData.f get() = callContext
val HttpResponseData.g get() = responseTime

val ByteReadChannel.Companion.empty: ByteReadChannel get() = Empty
