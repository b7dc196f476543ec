// Stand-in name: Guava's Preconditions.checkArgument (served) with a long argument, in the order
// R8 left it: the value, the message template, the condition.
package checks

import com.google.common.base.Preconditions

object ArgumentChecks {
    @JvmStatic
    fun checkArgument(value: Long, template: String, condition: Boolean) {
        Preconditions.checkArgument(condition, template, value)
    }
}
