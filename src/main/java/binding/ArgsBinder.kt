package binding

import com.juul.kable.Filter
import com.juul.kable.FiltersBuilder
import unnamed.BleScanFilter

/**
 * A block bound to its arguments, chosen by [kind]. Kind 5 is the scanner's filters block: one
 * predicate on the scan filter's name prefix and MAC address (none when there is no filter).
 */
class ArgsBinder(val kind: Int, val owner: Any?, val arg: Any?) : (FiltersBuilder) -> Unit {
    override fun invoke(builder: FiltersBuilder) {
        val filter = arg as BleScanFilter? ?: return
        builder.match {
            filter.namePrefix?.let { setName(Filter.Name.Prefix(it)) }
            filter.macAddress?.let { setAddress(it) }
        }
    }
}
