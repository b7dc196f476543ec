/*
 * Maps a stack trace element to its text prefixed with "at ".
 */
package app.diagnostics

import kotlin.jvm.internal.Lambda

object StackTraceFormatter : Lambda<String>(1), (StackTraceElement) -> String {
    override fun invoke(it: StackTraceElement): String = "at $it"
}
