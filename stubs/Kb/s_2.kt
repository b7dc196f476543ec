// Stand-in: the Kotlin stdlib's StringsKt facade under its R8 name s_2, the real functions:
// C0 = replace, w0 = endsWith.
package Kb

object s_2 {
    @JvmStatic
    fun C0(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)

    @JvmStatic
    fun w0(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
