/*
 * Formats exception messages as "cause | message subject", turning a byte array subject into hex
 * text and a null subject into nothing; also prints stack traces.
 */
@file:JvmName("DalbevioExceptionKt")

package com.dalbevio.sdk.core.exception

import com.dalbevio.sdk.core.annotation.DalbevioInternalApi

@OptIn(ExperimentalStdlibApi::class)
@DalbevioInternalApi
fun formatCause(message: String, cause: String, subject: Any?): String {
    val formattedSubject = when (subject) {
        null -> ""
        is ByteArray -> subject.toHexString()
        else -> subject.toString()
    }

    return "$cause | $message $formattedSubject"
}

@DalbevioInternalApi
fun Throwable.printTrace() {
    this.printStackTrace()
}
