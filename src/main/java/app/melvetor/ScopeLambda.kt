/*
 * Supplies one name set of the owning LazyClassMemberScope, chosen by kind: classifier,
 * non-declared function, function or variable names, with null for any other kind.
 */
package app.melvetor

import javadescriptors.JavaPropertyDescriptor
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.resolve.scopes.g_2
import reflection.ReflectField

class ScopeLambda(val owner: LazyClassMemberScope, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    constructor(owner: LazyClassMemberScope, field: ReflectField, property: JavaPropertyDescriptor) : this(owner, 4)

    /**
     * Kinds 0, 2 and 3 each pass a different filter from g_2.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> owner.getClassifierNames(g_2.n, null)
        1 -> owner.getNonDeclaredFunctionNames()
        2 -> owner.getFunctionNames(g_2.o, null)
        3 -> owner.getVariableNames(g_2.p)
        else -> null
    }
}
