// Stand-in: the Kotlin stdlib's Charsets under its R8 name: a = UTF-8.
package Kb

object b_2 {
    @JvmField
    val a: java.nio.charset.Charset = Charsets.UTF_8
}
