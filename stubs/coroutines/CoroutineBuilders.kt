// Stand-in: kotlinx.coroutines' launch (BuildersKt.launch$default) under the name the Java log
// launchers use: a null context or start means the default.
package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

object CoroutineBuilders {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = Ub.H_2.u(scope, context, start, block, defaults)
}
