// Stand-in: ktor's OkHttp engine lambda under its R8 name j_2: writes a request body to the channel
// of the writer it runs in.
package io.ktor.client.engine.okhttp

import content.BodySource
import io.ktor.utils.io.WriterScope
import kotlin.coroutines.Continuation

class j_2(private val body: BodySource, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    suspend fun writeTo(scope: WriterScope) {
        body.writeTo(scope.channel)
    }
}
