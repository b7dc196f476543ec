/*
 * Resumes checkAndUnlockDummyFirmware. Each call stores the delivered result, sets the top bit of
 * label and re-enters the method with five null arguments and this object, whose five saved fields
 * keep their values between calls.
 */
package com.dalbevio.dfu

import Aa.c_2
import kotlin.coroutines.Continuation

/**
 * Continuation holding the suspended state of checkAndUnlockDummyFirmware.
 */
internal class CheckUnlockFirmwareContinuation(
    val initiator: DualModeDfuInitiator,
    completion: Continuation<Any?>?
) : c_2(completion) {

    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var savedFifth: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // Whatever the method returns is passed back unchanged to the caller of invokeSuspend.
        return initiator.checkAndUnlockDummyFirmware(null, null, null, null, null, this)
    }
}
