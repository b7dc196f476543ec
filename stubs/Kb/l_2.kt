// Stand-in: the Kotlin stdlib's StringsKt facade under its R8 name l_2: d1 = split on characters.
package Kb

object l_2 {
    @JvmStatic
    fun d1(text: CharSequence, delimiters: CharArray): List<String> = text.split(*delimiters)
}
