// Stand-in: kotlin-reflect's LazyJavaClassMemberScope as the scope's lambdas read it: the
// classifiers, functions and variables it holds by name, their names as a kind filter and a name
// filter allow, and the names of functions it only inherits; resolverContext = its
// LazyJavaResolverContext.
package app.melvetor

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.g_2
import lookup.LookupLocation

open class LazyClassMemberScope {
    val classifiers = LinkedHashMap<Name, Any>()
    val functions = LinkedHashMap<Name, MutableList<Any>>()
    val variables = LinkedHashMap<Name, MutableList<Any>>()
    val nonDeclaredFunctionNames = LinkedHashSet<Name>()
    lateinit var resolverContext: resolvecontext.ResolverContext

    private fun names(all: Set<Name>, filter: g_2, mask: Int, nameFilter: ((Name) -> Boolean)?): Set<Name> =
        if (!filter.a(mask)) emptySet() else all.filterTo(LinkedHashSet()) { nameFilter?.invoke(it) ?: true }

    fun getClassifierNames(filter: g_2, nameFilter: ((Name) -> Boolean)?): Set<Name> =
        names(classifiers.keys, filter, g_2.CLASSIFIERS_MASK, nameFilter)

    fun getFunctionNames(filter: g_2, nameFilter: ((Name) -> Boolean)?): Set<Name> =
        names(functions.keys + nonDeclaredFunctionNames, filter, g_2.FUNCTIONS_MASK, nameFilter)

    fun getVariableNames(filter: g_2): Set<Name> = names(variables.keys, filter, g_2.VARIABLES_MASK, null)

    fun getNonDeclaredFunctionNames(): Set<Name> = nonDeclaredFunctionNames

    fun getContributedClassifier(name: Name, location: LookupLocation): Any? = classifiers[name]

    fun getContributedFunctions(name: Name, location: LookupLocation): Collection<Any> = functions[name].orEmpty()

    fun getContributedVariables(name: Name, location: LookupLocation): Collection<Any> = variables[name].orEmpty()
}
