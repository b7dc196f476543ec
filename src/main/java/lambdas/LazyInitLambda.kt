package lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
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
) : () -> SharedFlow<ByteArray> {
    override fun invoke(): SharedFlow<ByteArray> =
        api.observeStatus(false).shareIn(scope, SharingStarted.Eagerly)
}
