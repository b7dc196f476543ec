/*
 * Holds one device.getModuleDescriptor call as a suspend block taking only a completion. invoke
 * runs a newly created copy from step 0. After a suspension, step 1 hands back the delivered
 * descriptor or throws the failure it carries.
 */
package com.dalbevio.dfu

import Aa.i
import com.dalbevio.sdk.core.device.Device
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend block that reads the module descriptor of a device.
 */
internal class DeviceDescriptorRetryContinuation(
    val device: Device,
    completion: Continuation<Any?>?
) : i(1, completion), Function1<Continuation<Any?>, Any?> {

    var label: Int = 0

    fun runSuspend(completion: Continuation<Any?>): Any? {
        // The copy from create, not this object, is the one whose label moves, so this instance
        // can be invoked again.
        return (create(completion) as DeviceDescriptorRetryContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return DeviceDescriptorRetryContinuation(this.device, completion as Continuation<Any?>)
    }

    override fun invoke(completion: Continuation<Any?>): Any? {
        return runSuspend(completion)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return result.getOrThrow()
        }
        result.getOrThrow()
        // Setting label to 1 first means a resume after suspension takes the step-1 branch and
        // does not call getModuleDescriptor twice.
        label = 1
        val descriptor = device.getModuleDescriptor(this)
        if (descriptor === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return descriptor
    }
}
