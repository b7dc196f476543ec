package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.w0_2
import kotlinx.coroutines.flow.x0_2

internal class CollectWithErrorHandler(
    private val flow: w0_2,
    private val collector: Wb.z_2
) : suspend (CoroutineScope) -> Unit {

    /** As CollectFlowFunction launches it, with the continuation a compiled lambda takes. */
    @Suppress("UNUSED_PARAMETER")
    constructor(flow: w0_2, collector: Wb.z_2, continuation: Continuation<*>?) : this(flow, collector)

    override suspend fun invoke(scope: CoroutineScope) {
        // A failure while waiting yields no error to forward
        val error = try {
            x0_2.n(flow) as Throwable?
        } catch (error: Throwable) {
            null
        }
        // Only a non-null result is forwarded to the collector, cast to Wb.y_2. Otherwise nothing
        // is reported.
        error?.let { t ->
            (collector as Wb.y_2).h(t)
        }
    }

}
