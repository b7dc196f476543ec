// Stand-in: kotlin-reflect's lazy member scope of a Java class (LazyJavaClassMemberScope) as the
// merged lambda reads it: the owner, its Java class, the lazy names of nested, generated and enum
// members, and the methods of a name declared in the class and inherited by it.
package app.reflection.scopes

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.name.Name

class ClassMemberScope(
    @JvmField val ownerDescriptor: ClassDescriptor,
    @JvmField val sourceClass: JavaClass,
    @JvmField val nestedClassNames: () -> Set<Name>,
    @JvmField val generatedClassNames: () -> Set<Name>,
    @JvmField val enumFieldsByName: () -> Map<Name, JavaField>,
    private val declaredMethods: (Name) -> List<SimpleFunctionDescriptor>,
    private val inheritedMethods: (Name) -> List<SimpleFunctionDescriptor>,
) {
    /** The names of the owner's functions and fields, which each enum entry class also has. */
    fun memberNames(): Set<Name> =
        sourceClass.methods.map { it.name }.toSet() + sourceClass.fields.map { it.name }

    companion object {
        @JvmStatic
        fun methodsNamed(scope: ClassMemberScope, name: Name): List<SimpleFunctionDescriptor> = scope.declaredMethods(name)

        @JvmStatic
        fun inheritedMethodsNamed(scope: ClassMemberScope, name: Name): List<SimpleFunctionDescriptor> = scope.inheritedMethods(name)
    }
}
