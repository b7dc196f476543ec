/*
 * Coroutine action that calls connect on the handler and ignores its scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SuspendingCallAction(
    private val delegate: AbstractModuleHandler
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delegate.connect()
    }
}
