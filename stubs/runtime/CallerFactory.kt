// Stand-in: kotlin-reflect's caller of a property accessor: calls the accessor's Java method, on the
// first argument (null for a static method) with the rest.
package runtime

import java.lang.reflect.Modifier

object CallerFactory {
    fun create(accessor: Any, isGetter: Boolean): (Array<Any?>) -> Any? {
        val method = if (isGetter) (accessor as PropertyGetter).method else (accessor as PropertySetter).method
        return if (Modifier.isStatic(method.modifiers)) {
            { args -> method.invoke(null, *args) }
        } else {
            { args -> method.invoke(args[0], *args.copyOfRange(1, args.size)) }
        }
    }
}
