// Stand-in: kotlin-reflect's LazyJavaClassMemberScope as the scope's lambdas read it: the
// classifiers, functions and variables it holds by name, their names as a kind filter and a name
// filter allow, and the names of functions it only inherits; resolverContext = its
// LazyJavaResolverContext.
package app.melvetor

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.g_2
import lookup.LookupLocation
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.P_2
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.DeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod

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

    // For DescriptorLookup: the class it is the scope of, its resolver context and member index,
    // the scope it hands lookups to (if any), the function descriptor of a Java method as the
    // resolver builds it, the declared properties and functions by name (DescriptorLookup's kinds 0
    // and 1, each computed once a name), and the functions and properties it holds added to a
    // name's declared ones.
    var parent: LazyClassMemberScope? = null
    lateinit var context: LazyJavaResolverContext
    lateinit var ownerDescriptor: ClassDescriptor
    lateinit var declaredMemberIndex: () -> DeclaredMemberIndex
    lateinit var functionDescriptor: (JavaMethod) -> P_2

    private val properties = HashMap<Name, Any?>()
    private val declared = HashMap<Name, Any?>()
    val declaredProperty: (Name) -> Any? = { name -> properties.getOrPut(name) { DescriptorLookup(this, 0)(name) } }
    val declaredFunctions: (Name) -> Any? = { name -> declared.getOrPut(name) { DescriptorLookup(this, 1)(name) } }

    fun ownerClass(): ClassDescriptor = ownerDescriptor

    fun dispatchReceiver(): ReceiverParameterDescriptor? = ownerDescriptor.thisAsReceiverParameter

    /** A method that is the getter or setter of a property this scope holds is seen as that property. */
    fun isValidFunction(function: P_2): Boolean = variables.keys.none {
        function.name.asString() == JvmAbi.getterName(it.asString()) || function.name.asString() == JvmAbi.setterName(it.asString())
    }

    /** A Java class declares functions through its methods alone: nothing is added to them. */
    fun addFunctions(result: MutableCollection<P_2>, name: Name) {}

    fun addNonDeclaredFunctions(result: MutableCollection<P_2>, name: Name) {
        if (name in nonDeclaredFunctionNames) functions[name].orEmpty().filterIsInstanceTo(result)
    }

    /** The properties it holds under the name beside the declared field (all go through signature enhancement). */
    fun addClasses(result: MutableCollection<Any?>, name: Name) {
        result.addAll(variables[name].orEmpty())
    }
}
