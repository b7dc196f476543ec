// Stand-in name for kotlinx.coroutines' launch (served as a jar) in the R8 form the recovered
// files call: launch(scope, context or null, start or null, block, mask of the defaulted arguments).
package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object JobLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = Ub.H_2.u(scope, context, start, block, mask)
}
