/*
 * A singleton TypeFilter that matches no type: both checks return false for every class. Equality
 * holds only against NoCache itself, and the hash is a fixed constant.
 */
package unnamed

import kotlin.reflect.KClass

internal object NoCache : TypeFilter {
    override fun containsType(kClass: KClass<*>): Boolean {
        return false
    }

    override fun matchesType(kClass: KClass<*>): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NoCache) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "NoCache"
    }

    override fun hashCode(): Int {
        return -841119116
    }
}
