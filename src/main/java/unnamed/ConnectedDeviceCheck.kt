/*
 * Suspend-lambda state machine: invoke clones the lambda for a new completion and runs
 * invokeSuspend. Its label records whether the timed connect has started, so a resume after
 * suspension goes straight to the connected-device scan.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile

import com.dalbevio.init.ContextHolder
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.exception.AlreadyUsedException

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeout

/**
 * Runs [BluetoothConnector] for the descriptor's identifier with a four-second timeout, then
 * throws [AlreadyUsedException] if Android already lists that device among its connected
 * GATT devices.
 */
internal class ConnectedDeviceCheck(
    private val descriptor: ModuleDescriptor,
    completion: Continuation<Any?>?,
) : SuspendLambda(1, completion), Function1<Continuation<Unit>, Any?> {

    /**
     * 0 before the connect starts, 1 once it has; any other value means resume came without
     * invoke.
     */
    private var label = 0

    override fun invoke(completion: Continuation<Unit>): Any? {
        return (create(completion) as ConnectedDeviceCheck).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ConnectedDeviceCheck(descriptor, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.throwOnFailure()
                val identifier = descriptor.identifier
                // Set before starting the action so that, if it suspends, the later resume enters
                // branch 1 instead of starting a second connect.
                label = 1
                val action: suspend () -> Unit = {
                    withTimeout(4.toDuration(DurationUnit.SECONDS), BluetoothConnector(identifier, null))
                }
                // Runs the action with this lambda as its completion. A synchronous finish falls
                // through to the scan, and a suspension is returned to the caller.
                if (action.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            // Rethrows a failure of the timed connect, such as the timeout from withTimeout, so
            // the scan runs only after success.
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        val systemService = ContextHolder.context().getSystemService("bluetooth")!!
        val connectedDevices = (systemService as BluetoothManager).getConnectedDevices(BluetoothProfile.GATT)!!
        if (connectedDevices.isNotEmpty()) {
            for (device in connectedDevices) {
                // Exact string comparison: an address that differs only in letter case is not a
                // match.
                if (device.address == descriptor.identifier) {
                    throw AlreadyUsedException()
                }
            }
        }
        return Unit
    }
}
