package com.dalbevio.sdk.core.exception

/** Prints the error's stack trace (Throwable.printTrace), as a plain function. */
fun printTrace(error: Throwable) = error.printTrace()
