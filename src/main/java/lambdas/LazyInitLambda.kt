package lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.s0
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import unnamed.FirmwareApi

/**
 * MessageReceiver's frames (kind 3): the bytes its channel notifies, shared in the receiver's scope
 * from the first use on, so every incoming() reads the one subscription.
 */
class LazyInitLambda(
    private val kind: Int,
    private val api: FirmwareApi,
    private val scope: CoroutineScope,
) : () -> s0 {
    override fun invoke(): s0 =
        s0(api.observeStatus(false).shareIn(scope, SharingStarted.Eagerly))
}
