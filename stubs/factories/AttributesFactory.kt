// Stand-in: ktor's factory of a client's attribute map ({ Attributes(concurrent = true) }).
package factories

import io.ktor.util.Attributes

object AttributesFactory {
    @JvmField
    val instance: () -> Attributes = { Attributes(true) }
}
