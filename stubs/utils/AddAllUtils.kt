// Stand-in: kotlin-reflect's addIfNotNull under the name the member scope's lambdas use.
package utils

object AddAllUtils {
    @JvmStatic
    fun <T> addAll(collection: MutableCollection<in T>, item: T?) {
        if (item != null) collection.add(item)
    }
}
