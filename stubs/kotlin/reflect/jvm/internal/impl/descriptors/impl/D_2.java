// Stand-in: kotlin-reflect's module descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real ModuleDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public interface D_2 extends ModuleDescriptor {
}
