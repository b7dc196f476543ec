/*
 * Runs four suspending steps to unlock DFU on a device. It reads a public key from the key handler
 * and then fetches the serial number. Next it asks initiator.dfuApi for a DfuKey, using a
 * descriptor carrying that serial and the public key. Finally it passes the returned backend key
 * and encrypted key to unlockDfu. label records the step to resume at.
 */
package com.dalbevio.dfu

import Aa.i
import com.dalbevio.dfu.api.DfuApi
import com.dalbevio.dfu.api.DfuKey
import com.dalbevio.sdk.core.ModuleDescriptor
import com.dalbevio.sdk.core.SerialNumber
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.DeviceCapabilities
import unnamed.DeviceControl
import unnamed.DfuKeyHandler
import unnamed.SerialNumberReader

/**
 * Suspend block that requests a DFU key from the backend for the module and hands it to the device.
 */
internal class ProvisionDfuKeyContinuation(
    val keyProvider: DeviceCapabilities,
    val initiator: DualModeDfuInitiator,
    val descriptorCopy: ModuleDescriptor,
    val serialProvider: DeviceControl,
    completion: Continuation<Any?>?
) : i(1, completion), Function1<Continuation<Any?>, Any?> {

    /**
     * These fields are set before fetchSerialNumber and cleared before getDfuKey. They therefore
     * hold values only while step 2 may be suspended.
     */
    var savedPubKey: Any? = null
    var savedApi: Any? = null
    var savedDescriptor: Any? = null
    var label: Int = 0

    fun runSuspend(completion: Continuation<Any?>): Any? {
        return (create(completion) as ProvisionDfuKeyContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return ProvisionDfuKeyContinuation(
            this.keyProvider,
            this.initiator,
            this.descriptorCopy,
            this.serialProvider,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return runSuspend(completion)
    }

    /** Runs the block in the caller's coroutine. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(): Any? = (this as suspend () -> Any?).invoke()

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: Any?
        lateinit var pubKey: String
        lateinit var api: DfuApi
        lateinit var descriptor: ModuleDescriptor

        // Resume at the step recorded in label
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // keyProvider must also be a DfuKeyHandler, or this cast throws
                // ClassCastException. The value returned here is later cast to the public key
                // String.
                value = (keyProvider as DfuKeyHandler).queryStatus(this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> value = result.getOrThrow()
            2 -> {
                // Locals are lost when the method returns early, so a resume at step 2 restores
                // them from the saved fields before continuing.
                descriptor = savedDescriptor as ModuleDescriptor
                api = savedApi as DfuApi
                pubKey = savedPubKey as String
                value = result.getOrThrow()
            }
            3 -> value = result.getOrThrow()
            // A resume after unlockDfu only rethrows a failure; its value is ignored and the block
            // ends with Unit.
            4 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Two paths reach this point with label 1: step 0 finishing without suspending, and a
        // resume at step 1.
        if (label == 1) {
            pubKey = value as String
            api = initiator.dfuApi
            descriptor = descriptorCopy
            savedPubKey = pubKey
            savedApi = api
            savedDescriptor = descriptor
            label = 2
            value = (serialProvider as SerialNumberReader).fetchSerialNumber(this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }

        if (label == 2) {
            // getDfuKey receives a copy carrying the fetched serial number, while every other
            // field comes from descriptorCopy.
            val updatedDescriptor = descriptor.copy(
                serialNumber = value as SerialNumber
            )
            // Step 3 needs only the returned DfuKey, so the saved locals are released before the
            // call.
            savedPubKey = null
            savedApi = null
            savedDescriptor = null
            label = 3
            value = api.getDfuKey(updatedDescriptor, pubKey, this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }

        // Both a resume at step 3 and a getDfuKey that did not suspend arrive here with the DfuKey
        // in value.
        val dfuKey = value as DfuKey
        val backendPubKey = dfuKey.backendPubKey
        val encryptedDfuKey = dfuKey.encryptedDfuKey
        // Setting label to 4 first makes a resume after unlockDfu go to the final branch.
        label = 4
        if ((keyProvider as DfuKeyHandler).unlockDfu(backendPubKey, encryptedDfuKey, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
