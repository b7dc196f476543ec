/*
 * Turns thread states, throwables and byte arrays into plain text for diagnostic output, such as
 * lowercase state names, full stack trace text and lowercase hex.
 */
package app.diagnostics

import java.io.PrintWriter
import java.io.StringWriter

val lock: Any = Any()

fun threadStateName(state: Thread.State): String = when(state) {
    Thread.State.NEW -> "new"
    Thread.State.BLOCKED -> "blocked"
    Thread.State.RUNNABLE -> "runnable"
    Thread.State.TERMINATED -> "terminated"
    Thread.State.TIMED_WAITING -> "timed_waiting"
    Thread.State.WAITING -> "waiting"
}

public fun stackTraceToString(e: Throwable): String = StringWriter().also { e.printStackTrace(PrintWriter(it)) }.toString()

public fun ByteArray.toHexString(): String {
    // Each byte becomes two digits, high nibble first, so the builder is sized at twice the array
    // length; masking with 255 handles negative bytes, so -1 yields "ff".
    return StringBuilder(size * 2).apply { for(i in this@toHexString) {val value: Int = i.toInt()
        append("0123456789abcdef"[(value and 255) ushr 4])
        append("0123456789abcdef"[i.toInt() and 15])} }.toString()
}
