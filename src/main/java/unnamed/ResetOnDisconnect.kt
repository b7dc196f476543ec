/*
 * Type filter whose containsType tests membership in cacheableTypes, while matchesType accepts
 * every class.
 */
package unnamed

import kotlin.reflect.KClass

data class ResetOnDisconnect(val cacheableTypes: Set<KClass<*>>) : TypeFilter {
    override fun containsType(kc: KClass<*>): Boolean = kc in cacheableTypes

    override fun matchesType(kc: KClass<*>): Boolean = true
}
