// Stand-in: kotlin-reflect's LazyJavaClassDescriptor as its lambdas read it: the resolver context it
// was made in, its containing declaration, the Java class it is read from, and the extra supertype
// class it is given (none for most classes).
package javaclasses

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import resolvecontext.ResolverContext

class LoadedJavaClass(
    val context: ResolverContext,
    val containingDeclaration: DeclarationDescriptor,
    val classSource: JavaClass,
    val additionalSupertypeClass: ClassDescriptor?,
)
