// Stand-in: Guava's collection preconditions and Lists.transform (Guava is served).
package immutables

import com.google.common.base.Function
import com.google.common.collect.Lists

object CollectionChecks {
    @JvmStatic
    fun checkNonnegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }

    @JvmStatic
    fun <F, T> transform(list: List<F>, function: Function<in F, out T>): List<T> = Lists.transform(list, function)
}
