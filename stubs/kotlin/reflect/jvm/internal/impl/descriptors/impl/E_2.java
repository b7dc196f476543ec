// Stand-in: a descriptor of a custom kind under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): any real DeclarationDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;

public interface E_2 extends DeclarationDescriptor {
}
