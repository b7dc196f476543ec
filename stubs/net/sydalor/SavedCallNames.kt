// Stand-in: members under the R8 names the saved call and response call: ByteReadChannel(bytes)
// as b_2.d and Job() as H_2.c.
package net.sydalor

import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

fun android.support.v4.media.session.b_2.d(bytes: ByteArray): ByteReadChannel = ByteReadChannel(bytes)

fun Ub.H_2.c(): CompletableJob = Job()
