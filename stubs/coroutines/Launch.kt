// Stand-in: kotlinx.coroutines' CoroutineScope(context) and launch under the names the scan
// result handler imports; the real ones.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchJob

fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): Job = launchJob(block = block)
