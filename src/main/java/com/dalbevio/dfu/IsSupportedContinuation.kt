/*
 * Resumes isSupported by storing the delivered result, setting label's top bit and re-entering it
 * with three null arguments and this object.
 */
package com.dalbevio.dfu

import Aa.c_2
import kotlin.coroutines.Continuation

/**
 * Continuation holding the suspended state of isSupported.
 */
internal class IsSupportedContinuation(
    val initiator: DualModeDfuInitiator,
    completion: Continuation<Any?>?
) : c_2(completion) {

    var savedFirst: Any? = null
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return initiator.isSupported(null, null, null, this)
    }
}
