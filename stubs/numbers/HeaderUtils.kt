// Stand-in: Kotlin's Float.roundToInt under the name the scan window check calls.
package numbers

import kotlin.math.roundToInt

object HeaderUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
