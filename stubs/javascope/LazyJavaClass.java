// Stand-in: kotlin-reflect's LazyJavaClassDescriptor as its scope factory reads it: its resolver
// context, its Java class, its outer class descriptor and its main member scope, over the real
// ClassDescriptor.
package javascope;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;

public interface LazyJavaClass extends ClassDescriptor {
    LazyJavaResolverContext getContext();

    JavaClass getReflectClass();

    ClassDescriptor getOuter();

    LazyJavaClassMemberScope getMainScope();
}
