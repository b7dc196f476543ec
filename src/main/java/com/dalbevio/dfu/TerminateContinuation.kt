/*
 * Resumes terminate. It stores the delivered result, sets the top bit of label and calls terminate
 * again with three null arguments and this object. The object's six untyped fields, startTime,
 * attempt and retries keep their values between those calls.
 */
package com.dalbevio.dfu

import Aa.c_2
import kotlin.coroutines.Continuation

/**
 * Continuation holding the suspended state of terminate.
 */
internal class TerminateContinuation(
    val initiator: DualModeDfuInitiator,
    completion: Continuation<Any?>?
) : c_2(completion) {

    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var savedFifth: Any? = null
    var savedSixth: Any? = null
    var startTime: Long = 0
    var attempt: Int = 0
    var retries: Int = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return initiator.terminate(null, null, null, this)
    }
}
