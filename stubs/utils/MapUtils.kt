// Stand-in: the Kotlin stdlib's mapOf(vararg pairs) under the name J calls (pairs in their order).
package utils

object MapUtils {
    @JvmStatic
    fun <K, V> mapOfPairs(pairs: Array<out Pair<K, V>?>): Map<K, V> = pairs.map { it!! }.toMap()
}
