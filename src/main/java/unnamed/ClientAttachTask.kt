/*
 * Suspend block that asks the client's own provider to attach that same client.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ClientAttachTask(private val client: ModularDevice) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.client.provider.attach(this.client)
    }
}
