// Stand-in: kotlin-reflect's lazy descriptor of a Java class (LazyJavaClassDescriptor): the resolver
// context it is read in, the declaration it belongs to, the Java class and an extra supertype.
package app.reflection.scopes

import app.camera.dispatch.LazyClassContext
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

class JavaBackedClassDescriptor(
    @JvmField val context: LazyClassContext,
    @JvmField val containingDeclaration: DeclarationDescriptor,
    @JvmField val jClass: JavaClass?,
    @JvmField val additionalSupertype: ClassDescriptor?,
)
