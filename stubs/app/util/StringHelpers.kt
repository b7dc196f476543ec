// Stand-in: the stdlib's CharSequence.trim as ktor's request logger calls it.
package app.util

object StringHelpers {
    @JvmStatic
    fun trimmed(text: CharSequence): CharSequence = text.trim()
}
