/*
 * Collects every descriptor the owning LazyClassMemberScope contributes, using the lookup location
 * for requests of all descriptors. Classifiers, then functions, then variables go into one set,
 * and each group is gated by a mask of the filter.
 */
package app.melvetor

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.c_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.g_2
import lookup.LookupLocation
import utils.AddAllUtils

class AllDescriptorsLambda(val owner: LazyClassMemberScope) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val filter = g_2.l
        val nameFilter: (kotlin.reflect.jvm.internal.impl.name.Name) -> Boolean = { true } // MemberScope.ALL_NAME_FILTER
        val location = LookupLocation.WHEN_GET_ALL_DESCRIPTORS
        // A LinkedHashSet drops a descriptor reached through more than one name and keeps the
        // order of first insertion.
        val result = LinkedHashSet<Any?>()

        // The name filter accepts every name, so each nameFilter check below passes, and only the
        // filter's masks decide which groups run.
        if (filter.a(g_2.CLASSIFIERS_MASK)) {
            for (name in owner.getClassifierNames(filter, nameFilter)) {
                if (nameFilter(name)) {
                    AddAllUtils.addAll(result, owner.getContributedClassifier(name, location))
                }
            }
        }
        val acceptsFunctions = filter.a(g_2.FUNCTIONS_MASK)
        val excludes = filter.a
        // Functions and variables are skipped when the filter's exclusion collection contains
        // c_2.a, but classifiers are not checked against it.
        if (acceptsFunctions && !excludes.contains(c_2.a)) {
            for (name in owner.getFunctionNames(filter, nameFilter)) {
                if (nameFilter(name)) {
                    result.addAll(owner.getContributedFunctions(name, location))
                }
            }
        }
        if (filter.a(g_2.VARIABLES_MASK) && !excludes.contains(c_2.a)) {
            for (name in owner.getVariableNames(filter)) {
                if (nameFilter(name)) {
                    result.addAll(owner.getContributedVariables(name, location))
                }
            }
        }

        return result.toList()
    }
}
