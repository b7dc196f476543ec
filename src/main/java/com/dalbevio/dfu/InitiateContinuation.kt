/*
 * Resumes initiate. It stores the delivered result, sets the top bit of label and calls initiate
 * again with three null arguments and this object, whose untyped, Int and Long fields carry values
 * between calls.
 */
package com.dalbevio.dfu

import Aa.c_2
import kotlin.coroutines.Continuation

/**
 * Continuation holding the suspended state of initiate.
 */
internal class InitiateContinuation(
    val initiator: DualModeDfuInitiator,
    completion: Continuation<Any?>?
) : c_2(completion) {

    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedThird: Any? = null
    var savedFourth: Any? = null
    var savedFifth: Any? = null
    var savedSixth: Int = 0
    var savedSeventh: Int = 0
    var startTime: Long = 0
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return initiator.initiate(null, null, null, this)
    }
}
