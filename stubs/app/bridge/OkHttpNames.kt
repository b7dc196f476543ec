@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in: OkHttp's HTTP/2 members under the R8 names DispatchThunk calls, the real ones: R is the
// connection's writer, x(payload1, payload2, reply) its ping, a(connection code, stream code,
// cause) closes the connection.
package app.bridge

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Writer

val Http2Connection.R: Http2Writer get() = writer

fun Http2Writer.x(payload1: Int, payload2: Int, reply: Boolean) = ping(reply, payload1, payload2)

fun Http2Connection.a(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) = close(connectionCode, streamCode, cause)
