package unnamed

import com.dalbevio.sdk.core.exception.IncorrectArgumentsException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Starts observing [manager]'s characteristic and suspends until the stream job completes.
 *
 * Behaviour:
 * - Throws [IncorrectArgumentsException] if no characteristic is available.
 * - Cancels any previous `connectionJob` before launching a new one.
 */

internal class SubscribeCharacteristicCoroutine(private val manager: BleCharacteristicConnection) {
    suspend operator fun invoke() {
        if (manager.characteristic == null) {
            throw IncorrectArgumentsException("Characteristic not found")
        }

        // The caller waits on this job, not on connectionJob.
        val streamJob = SupervisorJob()

        manager.reconnecting = false
        // Waits for the previous observer to finish, so two observers never run at once.
        manager.connectionJob?.cancelAndJoin()

        val peripheral = manager.profile

        manager.connectionJob = peripheral.launch(BleDispatchers.default + SyncErrorHandler(manager, streamJob)) {
            ObserveCharacteristicCoroutine(streamJob, manager)()
        }

        // Returns only once streamJob completes.
        streamJob.join()
    }
}
