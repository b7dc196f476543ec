// Stand-in: kotlin-reflect's constructor descriptor under its R8 name (the name TaggedWrapper's descriptor
// visitor takes): the real ConstructorDescriptor.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;

public interface l_2 extends ConstructorDescriptor {
}
